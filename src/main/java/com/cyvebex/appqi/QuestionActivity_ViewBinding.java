/*
 * Binds the QuestionActivity layout's views into the activity's fields and routes taps on eight
 * question text views to the activity's onClick. Unbind later detaches all of it. The constructor
 * looks up every view by id under one root view. A required view that is missing, or has the wrong
 * type, fails at once with the quoted field description. Each clickable view is also kept in a
 * private field so unbind can remove its listener. Unbind clears the target reference before
 * anything else, so a second call throws instead of repeating the work.
 */
package com.cyvebex.appqi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were cleared.
   */
  private QuestionActivity target;

  /**
   * Each questionTvNView field holds the same View as target.questionTvN. It is kept here because
   * unbind nulls the activity fields before it removes the listeners.
   */
  private View questionTv1View;

  private View questionTv2View;

  private View questionTv3View;

  private View questionTv4View;

  private View questionTv5View;

  private View questionTv6View;

  private View questionTv7View;

  private View questionTv8View;

  /**
   * Uses the window's decor view as the search root, so lookups span the whole window. The content
   * view must already be set, or the first required lookup fails.
   */
  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the untyped reference can be cast, stored and given a
    // listener in turn.
    View view;
    // findRequiredViewAsType throws IllegalStateException carrying the description string when the
    // id is absent or the view is not an ImageView.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
    // Lookup and cast are split so the raw View can be stored for unbind. The description names
    // both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.question_tv1, "field 'questionTv1' and method 'onClick'");
    target.questionTv1 = Utils.castView(view, R.id.question_tv1, "field 'questionTv1'", TextView.class);
    questionTv1View = view;
    // DebouncingOnClickListener instances share one enabled flag that is re-enabled by a post to
    // the main thread. Rapid taps on any of the eight views within the same frame therefore
    // produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick, which must tell the questions apart from the
        // View it receives.
        target.onClick(p0);
      }
    });
    // Answer views get a field only, with no listener.
    target.answerTv1 = Utils.findRequiredViewAsType(source, R.id.answer_tv1, "field 'answerTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv2, "field 'questionTv2' and method 'onClick'");
    target.questionTv2 = Utils.castView(view, R.id.question_tv2, "field 'questionTv2'", TextView.class);
    questionTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv2 = Utils.findRequiredViewAsType(source, R.id.answer_tv2, "field 'answerTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv3, "field 'questionTv3' and method 'onClick'");
    target.questionTv3 = Utils.castView(view, R.id.question_tv3, "field 'questionTv3'", TextView.class);
    questionTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv3 = Utils.findRequiredViewAsType(source, R.id.answer_tv3, "field 'answerTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv4, "field 'questionTv4' and method 'onClick'");
    target.questionTv4 = Utils.castView(view, R.id.question_tv4, "field 'questionTv4'", TextView.class);
    questionTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv4 = Utils.findRequiredViewAsType(source, R.id.answer_tv4, "field 'answerTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv5, "field 'questionTv5' and method 'onClick'");
    target.questionTv5 = Utils.castView(view, R.id.question_tv5, "field 'questionTv5'", TextView.class);
    questionTv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv5 = Utils.findRequiredViewAsType(source, R.id.answer_tv5, "field 'answerTv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv6, "field 'questionTv6' and method 'onClick'");
    target.questionTv6 = Utils.castView(view, R.id.question_tv6, "field 'questionTv6'", TextView.class);
    questionTv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv6 = Utils.findRequiredViewAsType(source, R.id.answer_tv6, "field 'answerTv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv7, "field 'questionTv7' and method 'onClick'");
    target.questionTv7 = Utils.castView(view, R.id.question_tv7, "field 'questionTv7'", TextView.class);
    questionTv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv7 = Utils.findRequiredViewAsType(source, R.id.answer_tv7, "field 'answerTv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv8, "field 'questionTv8' and method 'onClick'");
    target.questionTv8 = Utils.castView(view, R.id.question_tv8, "field 'questionTv8'", TextView.class);
    questionTv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv8 = Utils.findRequiredViewAsType(source, R.id.answer_tv8, "field 'answerTv8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // Guards against a double unbind: the first call nulls the target, so the second lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets a NullPointerException rather
    // than a stale view.
    target.backIv = null;
    target.layoutBack = null;
    target.titleTv = null;
    target.rightTv = null;
    target.layoutRight = null;
    target.commonTitleLayoutId = null;
    target.questionTv1 = null;
    target.answerTv1 = null;
    target.questionTv2 = null;
    target.answerTv2 = null;
    target.questionTv3 = null;
    target.answerTv3 = null;
    target.questionTv4 = null;
    target.answerTv4 = null;
    target.questionTv5 = null;
    target.answerTv5 = null;
    target.questionTv6 = null;
    target.answerTv6 = null;
    target.questionTv7 = null;
    target.answerTv7 = null;
    target.questionTv8 = null;
    target.answerTv8 = null;

    // Removing the listener drops the anonymous class, which holds the activity through the
    // captured target. The saved view, not the now-null activity field, is used for this.
    questionTv1View.setOnClickListener(null);
    questionTv1View = null;
    questionTv2View.setOnClickListener(null);
    questionTv2View = null;
    questionTv3View.setOnClickListener(null);
    questionTv3View = null;
    questionTv4View.setOnClickListener(null);
    questionTv4View = null;
    questionTv5View.setOnClickListener(null);
    questionTv5View = null;
    questionTv6View.setOnClickListener(null);
    questionTv6View = null;
    questionTv7View.setOnClickListener(null);
    questionTv7View = null;
    questionTv8View.setOnClickListener(null);
    questionTv8View = null;
  }
}
