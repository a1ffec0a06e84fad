/*
 * Shows eight question and answer pairs under the shared title bar. onClick() finds the tapped
 * view by identity among the eight questions and toggles the answer at the same index.
 */
package com.cyvebex.appqi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Common questions: a tap on a question shows or hides its answer.
 */
public class QuestionActivity extends BaseActivity {

    /**
     * The title bar views are bound here too, although initTitle() looks them up again by the same
     * ids.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.common_title_layout_id)
    RelativeLayout commonTitleLayoutId;
    @BindView(R.id.question_tv1)
    TextView questionTv1;
    @BindView(R.id.answer_tv1)
    TextView answerTv1;
    @BindView(R.id.question_tv2)
    TextView questionTv2;
    @BindView(R.id.answer_tv2)
    TextView answerTv2;
    @BindView(R.id.question_tv3)
    TextView questionTv3;
    @BindView(R.id.answer_tv3)
    TextView answerTv3;
    @BindView(R.id.question_tv4)
    TextView questionTv4;
    @BindView(R.id.answer_tv4)
    TextView answerTv4;
    @BindView(R.id.question_tv5)
    TextView questionTv5;
    @BindView(R.id.answer_tv5)
    TextView answerTv5;
    @BindView(R.id.question_tv6)
    TextView questionTv6;
    @BindView(R.id.answer_tv6)
    TextView answerTv6;
    @BindView(R.id.question_tv7)
    TextView questionTv7;
    @BindView(R.id.answer_tv7)
    TextView answerTv7;
    @BindView(R.id.question_tv8)
    TextView questionTv8;
    @BindView(R.id.answer_tv8)
    TextView answerTv8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        // Sets the title, hides the right item and makes back close the screen, all through
        // BaseActivity.
        initTitle(getString(R.string.personal_question));
    }

    public void onClick(View view) {
        // Both arrays must keep the same order, because index i of questions pairs with index i of
        // answers.
        TextView[] questions = {questionTv1, questionTv2, questionTv3, questionTv4, questionTv5, questionTv6, questionTv7, questionTv8};
        TextView[] answers = {answerTv1, answerTv2, answerTv3, answerTv4, answerTv5, answerTv6, answerTv7, answerTv8};
        // A view that is none of the questions matches nothing, so the call then changes nothing.
        for (int i = 0; i < questions.length; i++) {
            if (questions[i] == view) {
                // Flips between shown and removed. For example, a hidden answer 3 appears on the
                // first tap on question 3 and goes on the second. An INVISIBLE answer also counts
                // as not shown and becomes VISIBLE.
                answers[i].setVisibility(answers[i].getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
    }
}
