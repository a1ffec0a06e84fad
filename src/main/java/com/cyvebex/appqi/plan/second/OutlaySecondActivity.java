/*
 * Screen for recording one outlay in the second plan. ButterKnife binds the title bar, ten
 * category rows (each with an icon, a label and a row layout), and the money, time and remark
 * inputs. After binding, OutlayForm takes over the form's logic. The activity only wires views
 * into the form and passes every click it receives on to that form, so the form must exist before
 * any click arrives.
 */
package com.cyvebex.appqi.plan.second;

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
import com.cyvebex.appqi.shell.OutlayForm;

/**
 * Records an outlay for the second plan's ledger.
 */
public class OutlaySecondActivity extends BaseActivity {
    /**
     * Title-bar views from the common title layout. Like every field below, each is bound by its
     * id, and binding fails if the layout lacks any of these ids.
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
     * Each category has an icon, a label and a row. The icons and labels are handed to OutlayForm
     * in this same order.
     */
    @BindView(R.id.second_outlay_common_iv)
    ImageView secondOutlayCommonIv;
    @BindView(R.id.second_outlay_common_tv)
    TextView secondOutlayCommonTv;
    @BindView(R.id.second_outlay_common_ll)
    LinearLayout secondOutlayCommonLl;
    @BindView(R.id.second_outlay_repast_iv)
    ImageView secondOutlayRepastIv;
    @BindView(R.id.second_outlay_repast_tv)
    TextView secondOutlayRepastTv;
    @BindView(R.id.second_outlay_repast_ll)
    LinearLayout secondOutlayRepastLl;
    @BindView(R.id.second_outlay_shopping_iv)
    ImageView secondOutlayShoppingIv;
    @BindView(R.id.second_outlay_shopping_tv)
    TextView secondOutlayShoppingTv;
    @BindView(R.id.second_outlay_shopping_ll)
    LinearLayout secondOutlayShoppingLl;
    @BindView(R.id.second_outlay_traffic_iv)
    ImageView secondOutlayTrafficIv;
    @BindView(R.id.second_outlay_traffic_tv)
    TextView secondOutlayTrafficTv;
    @BindView(R.id.second_outlay_traffic_ll)
    LinearLayout secondOutlayTrafficLl;
    @BindView(R.id.second_outlay_recreation_iv)
    ImageView secondOutlayRecreationIv;
    @BindView(R.id.second_outlay_recreation_tv)
    TextView secondOutlayRecreationTv;
    @BindView(R.id.second_outlay_recreation_ll)
    LinearLayout secondOutlayRecreationLl;
    @BindView(R.id.second_outlay_housing_iv)
    ImageView secondOutlayHousingIv;
    @BindView(R.id.second_outlay_housing_tv)
    TextView secondOutlayHousingTv;
    @BindView(R.id.second_outlay_housing_ll)
    LinearLayout secondOutlayHousingLl;
    @BindView(R.id.second_outlay_apparel_iv)
    ImageView secondOutlayApparelIv;
    @BindView(R.id.second_outlay_apparel_tv)
    TextView secondOutlayApparelTv;
    @BindView(R.id.second_outlay_apparel_ll)
    LinearLayout secondOutlayApparelLl;
    @BindView(R.id.second_outlay_snacks_iv)
    ImageView secondOutlaySnacksIv;
    @BindView(R.id.second_outlay_snacks_tv)
    TextView secondOutlaySnacksTv;
    @BindView(R.id.second_outlay_snacks_ll)
    LinearLayout secondOutlaySnacksLl;
    @BindView(R.id.second_outlay_communication_iv)
    ImageView secondOutlayCommunicationIv;
    @BindView(R.id.second_outlay_communication_tv)
    TextView secondOutlayCommunicationTv;
    @BindView(R.id.second_outlay_communication_ll)
    LinearLayout secondOutlayCommunicationLl;
    @BindView(R.id.second_outlay_home_iv)
    ImageView secondOutlayHomeIv;
    @BindView(R.id.second_outlay_home_tv)
    TextView secondOutlayHomeTv;
    @BindView(R.id.second_outlay_home_ll)
    LinearLayout secondOutlayHomeLl;
    /**
     * Money, time and remark are passed to OutlayForm as its three input fields, after the two
     * category arrays.
     */
    @BindView(R.id.second_outlay_detail_money)
    EditText secondOutlayDetailMoney;
    @BindView(R.id.second_outlay_detail_time)
    Button secondOutlayDetailTime;
    @BindView(R.id.second_outlay_detail_remark)
    TextView secondOutlayDetailRemark;
    /**
     * Outer container of the form. It is bound here but not passed to OutlayForm.
     */
    @BindView(R.id.second_outlay_outside_ll)
    LinearLayout secondOutlayOutsideLl;

    /**
     * Created in onCreate after binding; onClick depends on it being set.
     */
    private OutlayForm mForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlay_second);
        // bind must follow setContentView, because it looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        // Both arrays list the ten categories in the same order, common through home, so index i
        // in each array refers to the same category.
        mForm = new OutlayForm(this, new ImageView[]{secondOutlayCommonIv, secondOutlayRepastIv, secondOutlayShoppingIv, secondOutlayTrafficIv, secondOutlayRecreationIv, secondOutlayHousingIv, secondOutlayApparelIv, secondOutlaySnacksIv, secondOutlayCommunicationIv, secondOutlayHomeIv},
                new TextView[]{secondOutlayCommonTv, secondOutlayRepastTv, secondOutlayShoppingTv, secondOutlayTrafficTv, secondOutlayRecreationTv, secondOutlayHousingTv, secondOutlayApparelTv, secondOutlaySnacksTv, secondOutlayCommunicationTv, secondOutlayHomeTv},
                secondOutlayDetailMoney, secondOutlayDetailTime, secondOutlayDetailRemark);
    }

    /**
     * A public void method with one View parameter is the shape Android needs for a method named
     * in a layout's onClick attribute. The clicked view is passed unchanged to the form.
     */
    public void onClick(View view) {
        mForm.onClick(view);
    }
}
