/*
 * Screen for recording one outlay in the shell's ledger. ButterKnife binds the title bar, ten
 * category rows (each with an icon, a label and a row layout), and the money, time and remark
 * inputs. OutlayForm is then built from those views and holds the form's logic. Clicks reach this
 * activity through onClick and are passed straight on to the form, so onCreate must have built it
 * first.
 */
package com.cyvebex.appqi.shell;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvebex.appqi.BaseActivity;
import com.cyvebex.appqi.R;

/**
 * Records an outlay for the shell's ledger.
 */
public class OutlayActivity extends BaseActivity {
    /**
     * Views of the common title layout. Like every field below, each must exist in activity_outlay
     * under its id, or binding fails.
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
    /**
     * Each category has an icon, a label and a row. The icons and labels are passed to OutlayForm
     * in this same order.
     */
    @BindView(R.id.shell_outlay_common_iv)
    ImageView shellOutlayCommonIv;
    @BindView(R.id.shell_outlay_common_tv)
    TextView shellOutlayCommonTv;
    @BindView(R.id.shell_outlay_common_ll)
    LinearLayout shellOutlayCommonLl;
    @BindView(R.id.shell_outlay_repast_iv)
    ImageView shellOutlayRepastIv;
    @BindView(R.id.shell_outlay_repast_tv)
    TextView shellOutlayRepastTv;
    @BindView(R.id.shell_outlay_repast_ll)
    LinearLayout shellOutlayRepastLl;
    @BindView(R.id.shell_outlay_shopping_iv)
    ImageView shellOutlayShoppingIv;
    @BindView(R.id.shell_outlay_shopping_tv)
    TextView shellOutlayShoppingTv;
    @BindView(R.id.shell_outlay_shopping_ll)
    LinearLayout shellOutlayShoppingLl;
    @BindView(R.id.shell_outlay_traffic_iv)
    ImageView shellOutlayTrafficIv;
    @BindView(R.id.shell_outlay_traffic_tv)
    TextView shellOutlayTrafficTv;
    @BindView(R.id.shell_outlay_traffic_ll)
    LinearLayout shellOutlayTrafficLl;
    @BindView(R.id.shell_outlay_recreation_iv)
    ImageView shellOutlayRecreationIv;
    @BindView(R.id.shell_outlay_recreation_tv)
    TextView shellOutlayRecreationTv;
    @BindView(R.id.shell_outlay_recreation_ll)
    LinearLayout shellOutlayRecreationLl;
    @BindView(R.id.shell_outlay_housing_iv)
    ImageView shellOutlayHousingIv;
    @BindView(R.id.shell_outlay_housing_tv)
    TextView shellOutlayHousingTv;
    @BindView(R.id.shell_outlay_housing_ll)
    LinearLayout shellOutlayHousingLl;
    @BindView(R.id.shell_outlay_apparel_iv)
    ImageView shellOutlayApparelIv;
    @BindView(R.id.shell_outlay_apparel_tv)
    TextView shellOutlayApparelTv;
    @BindView(R.id.shell_outlay_apparel_ll)
    LinearLayout shellOutlayApparelLl;
    @BindView(R.id.shell_outlay_snacks_iv)
    ImageView shellOutlaySnacksIv;
    @BindView(R.id.shell_outlay_snacks_tv)
    TextView shellOutlaySnacksTv;
    @BindView(R.id.shell_outlay_snacks_ll)
    LinearLayout shellOutlaySnacksLl;
    @BindView(R.id.shell_outlay_communication_iv)
    ImageView shellOutlayCommunicationIv;
    @BindView(R.id.shell_outlay_communication_tv)
    TextView shellOutlayCommunicationTv;
    @BindView(R.id.shell_outlay_communication_ll)
    LinearLayout shellOutlayCommunicationLl;
    @BindView(R.id.shell_outlay_home_iv)
    ImageView shellOutlayHomeIv;
    @BindView(R.id.shell_outlay_home_tv)
    TextView shellOutlayHomeTv;
    @BindView(R.id.shell_outlay_home_ll)
    LinearLayout shellOutlayHomeLl;
    /**
     * These three inputs are passed to OutlayForm after the two category arrays, in the order
     * money, time, remark.
     */
    @BindView(R.id.shell_outlay_detail_money)
    EditText shellOutlayDetailMoney;
    @BindView(R.id.shell_outlay_detail_time)
    Button shellOutlayDetailTime;
    @BindView(R.id.shell_outlay_detail_remark)
    TextView shellOutlayDetailRemark;

    /**
     * Built in onCreate after binding; onClick uses it without a null check.
     */
    private OutlayForm mForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlay);
        // bind runs after setContentView, because it looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        // The icon array and the label array both run through the ten categories in the same
        // order, so index i in each refers to one category.
        mForm = new OutlayForm(this, new ImageView[]{shellOutlayCommonIv, shellOutlayRepastIv, shellOutlayShoppingIv, shellOutlayTrafficIv, shellOutlayRecreationIv, shellOutlayHousingIv, shellOutlayApparelIv, shellOutlaySnacksIv, shellOutlayCommunicationIv, shellOutlayHomeIv},
                new TextView[]{shellOutlayCommonTv, shellOutlayRepastTv, shellOutlayShoppingTv, shellOutlayTrafficTv, shellOutlayRecreationTv, shellOutlayHousingTv, shellOutlayApparelTv, shellOutlaySnacksTv, shellOutlayCommunicationTv, shellOutlayHomeTv},
                shellOutlayDetailMoney, shellOutlayDetailTime, shellOutlayDetailRemark);
    }

    /**
     * A public void method taking one View matches what Android calls for a method named in a
     * layout's onClick attribute. The view goes to the form unchanged.
     */
    public void onClick(View view) {
        mForm.onClick(view);
    }
}
