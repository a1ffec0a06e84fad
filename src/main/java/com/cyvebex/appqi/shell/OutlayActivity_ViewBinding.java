/*
 * Binds views from an inflated layout into the fields of an OutlayActivity and sends clicks on
 * thirteen of those views to the activity's single onClick method. The two-argument constructor
 * finds each view by resource id through Utils, casts it to the widget type the field expects and
 * stores it on the target. For each clickable view it also keeps its own reference and attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this: it clears the
 * target's fields and detaches every listener, and it may run only once per binding.
 */
package com.cyvebex.appqi.shell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvebex.appqi.R;

/**
 * Implements the Unbinder contract, so the caller keeps the returned instance and calls unbind
 * when the activity's views should be released.
 */
public class OutlayActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; a null value is how unbind detects that
     * the bindings were already cleared.
     */
    private OutlayActivity target;

    /**
     * These thirteen View fields hold the same objects that are stored in the target's clickable
     * fields. unbind nulls the target's fields before it removes listeners, so it needs these
     * separate references to reach the views afterward.
     */
    private View shellOutlayCommonIvView;
    private View shellOutlayRepastIvView;
    private View shellOutlayShoppingIvView;
    private View shellOutlayTrafficIvView;
    private View shellOutlayRecreationIvView;
    private View shellOutlayHousingIvView;
    private View shellOutlayApparelIvView;
    private View shellOutlaySnacksIvView;
    private View shellOutlayCommunicationIvView;
    private View shellOutlayHomeIvView;
    private View shellOutlayDetailMoneyView;
    private View shellOutlayDetailTimeView;
    private View shellOutlayDetailRemarkView;

    /**
     * Convenience form for binding an activity directly.
     */
    @UiThread
    public OutlayActivity_ViewBinding(OutlayActivity target) {
        // Uses the window's decor view as the search root. The layout must already be set on the
        // activity when this runs, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and calls back into it.
     */
    @UiThread
    public OutlayActivity_ViewBinding(final OutlayActivity target, View source) {
        // Stored before any lookup so that unbind can later reach the same activity.
        this.target = target;

        // Binds the title bar views first; these have no listeners. findRequiredViewAsType throws
        // if the id is absent or the view is of another class, and the quoted description is what
        // names the field in that error.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
        target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
        // Reused for each clickable view. The lookup and the cast are split so the uncast View can
        // both receive a listener and be kept in the matching field of this class.
        View view;
        // Worked case: the view with id shell_outlay_common_iv is found under source, cast to
        // ImageView into target.shellOutlayCommonIv, kept as shellOutlayCommonIvView, and given a
        // listener; a missing id throws with the description naming both the field and onClick.
        view = Utils.findRequiredView(source, R.id.shell_outlay_common_iv, "field 'shellOutlayCommonIv' and method 'onClick'");
        target.shellOutlayCommonIv = Utils.castView(view, R.id.shell_outlay_common_iv, "field 'shellOutlayCommonIv'", ImageView.class);
        shellOutlayCommonIvView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a quick double tap reaches target.onClick once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this one method with itself as the argument, so
                // the activity must tell the sources apart, for example by p0's id.
                target.onClick(p0);
            }
        });
        // The text and layout views paired with each category icon are bound without listeners;
        // only the icon forwards clicks.
        target.shellOutlayCommonTv = Utils.findRequiredViewAsType(source, R.id.shell_outlay_common_tv, "field 'shellOutlayCommonTv'", TextView.class);
        target.shellOutlayCommonLl = Utils.findRequiredViewAsType(source, R.id.shell_outlay_common_ll, "field 'shellOutlayCommonLl'", LinearLayout.class);
        // The same four steps repeat for each category icon: lookup, cast into the target field, a
        // copy kept here, and a forwarding listener.
        view = Utils.findRequiredView(source, R.id.shell_outlay_repast_iv, "field 'shellOutlayRepastIv' and method 'onClick'");
        target.shellOutlayRepastIv = Utils.castView(view, R.id.shell_outlay_repast_iv, "field 'shellOutlayRepastIv'", ImageView.class);
        shellOutlayRepastIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shellOutlayRepastTv = Utils.findRequiredViewAsType(source, R.id.shell_outlay_repast_tv, "field 'shellOutlayRepastTv'", TextView.class);
        target.shellOutlayRepastLl = Utils.findRequiredViewAsType(source, R.id.shell_outlay_repast_ll, "field 'shellOutlayRepastLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shell_outlay_shopping_iv, "field 'shellOutlayShoppingIv' and method 'onClick'");
        target.shellOutlayShoppingIv = Utils.castView(view, R.id.shell_outlay_shopping_iv, "field 'shellOutlayShoppingIv'", ImageView.class);
        shellOutlayShoppingIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shellOutlayShoppingTv = Utils.findRequiredViewAsType(source, R.id.shell_outlay_shopping_tv, "field 'shellOutlayShoppingTv'", TextView.class);
        target.shellOutlayShoppingLl = Utils.findRequiredViewAsType(source, R.id.shell_outlay_shopping_ll, "field 'shellOutlayShoppingLl'", LinearLayout.class);
        // Same pattern as the icons above; any change to the ids or field types must be matched in
        // unbind as well.
        view = Utils.findRequiredView(source, R.id.shell_outlay_traffic_iv, "field 'shellOutlayTrafficIv' and method 'onClick'");
        target.shellOutlayTrafficIv = Utils.castView(view, R.id.shell_outlay_traffic_iv, "field 'shellOutlayTrafficIv'", ImageView.class);
        shellOutlayTrafficIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shellOutlayTrafficTv = Utils.findRequiredViewAsType(source, R.id.shell_outlay_traffic_tv, "field 'shellOutlayTrafficTv'", TextView.class);
        target.shellOutlayTrafficLl = Utils.findRequiredViewAsType(source, R.id.shell_outlay_traffic_ll, "field 'shellOutlayTrafficLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shell_outlay_recreation_iv, "field 'shellOutlayRecreationIv' and method 'onClick'");
        target.shellOutlayRecreationIv = Utils.castView(view, R.id.shell_outlay_recreation_iv, "field 'shellOutlayRecreationIv'", ImageView.class);
        shellOutlayRecreationIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shellOutlayRecreationTv = Utils.findRequiredViewAsType(source, R.id.shell_outlay_recreation_tv, "field 'shellOutlayRecreationTv'", TextView.class);
        target.shellOutlayRecreationLl = Utils.findRequiredViewAsType(source, R.id.shell_outlay_recreation_ll, "field 'shellOutlayRecreationLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shell_outlay_housing_iv, "field 'shellOutlayHousingIv' and method 'onClick'");
        target.shellOutlayHousingIv = Utils.castView(view, R.id.shell_outlay_housing_iv, "field 'shellOutlayHousingIv'", ImageView.class);
        shellOutlayHousingIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shellOutlayHousingTv = Utils.findRequiredViewAsType(source, R.id.shell_outlay_housing_tv, "field 'shellOutlayHousingTv'", TextView.class);
        target.shellOutlayHousingLl = Utils.findRequiredViewAsType(source, R.id.shell_outlay_housing_ll, "field 'shellOutlayHousingLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shell_outlay_apparel_iv, "field 'shellOutlayApparelIv' and method 'onClick'");
        target.shellOutlayApparelIv = Utils.castView(view, R.id.shell_outlay_apparel_iv, "field 'shellOutlayApparelIv'", ImageView.class);
        shellOutlayApparelIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shellOutlayApparelTv = Utils.findRequiredViewAsType(source, R.id.shell_outlay_apparel_tv, "field 'shellOutlayApparelTv'", TextView.class);
        target.shellOutlayApparelLl = Utils.findRequiredViewAsType(source, R.id.shell_outlay_apparel_ll, "field 'shellOutlayApparelLl'", LinearLayout.class);
        // Same lookup, cast and listener sequence; the field names in the description strings must
        // match the target's fields for the error messages to be accurate.
        view = Utils.findRequiredView(source, R.id.shell_outlay_snacks_iv, "field 'shellOutlaySnacksIv' and method 'onClick'");
        target.shellOutlaySnacksIv = Utils.castView(view, R.id.shell_outlay_snacks_iv, "field 'shellOutlaySnacksIv'", ImageView.class);
        shellOutlaySnacksIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shellOutlaySnacksTv = Utils.findRequiredViewAsType(source, R.id.shell_outlay_snacks_tv, "field 'shellOutlaySnacksTv'", TextView.class);
        target.shellOutlaySnacksLl = Utils.findRequiredViewAsType(source, R.id.shell_outlay_snacks_ll, "field 'shellOutlaySnacksLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shell_outlay_communication_iv, "field 'shellOutlayCommunicationIv' and method 'onClick'");
        target.shellOutlayCommunicationIv = Utils.castView(view, R.id.shell_outlay_communication_iv, "field 'shellOutlayCommunicationIv'", ImageView.class);
        shellOutlayCommunicationIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shellOutlayCommunicationTv = Utils.findRequiredViewAsType(source, R.id.shell_outlay_communication_tv, "field 'shellOutlayCommunicationTv'", TextView.class);
        target.shellOutlayCommunicationLl = Utils.findRequiredViewAsType(source, R.id.shell_outlay_communication_ll, "field 'shellOutlayCommunicationLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shell_outlay_home_iv, "field 'shellOutlayHomeIv' and method 'onClick'");
        target.shellOutlayHomeIv = Utils.castView(view, R.id.shell_outlay_home_iv, "field 'shellOutlayHomeIv'", ImageView.class);
        shellOutlayHomeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shellOutlayHomeTv = Utils.findRequiredViewAsType(source, R.id.shell_outlay_home_tv, "field 'shellOutlayHomeTv'", TextView.class);
        target.shellOutlayHomeLl = Utils.findRequiredViewAsType(source, R.id.shell_outlay_home_ll, "field 'shellOutlayHomeLl'", LinearLayout.class);
        // The amount field is cast to EditText yet still gets a forwarding click listener, so taps
        // on it also reach target.onClick.
        view = Utils.findRequiredView(source, R.id.shell_outlay_detail_money, "field 'shellOutlayDetailMoney' and method 'onClick'");
        target.shellOutlayDetailMoney = Utils.castView(view, R.id.shell_outlay_detail_money, "field 'shellOutlayDetailMoney'", EditText.class);
        shellOutlayDetailMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cast to Button; a view with this id that is not a Button makes castView throw.
        view = Utils.findRequiredView(source, R.id.shell_outlay_detail_time, "field 'shellOutlayDetailTime' and method 'onClick'");
        target.shellOutlayDetailTime = Utils.castView(view, R.id.shell_outlay_detail_time, "field 'shellOutlayDetailTime'", Button.class);
        shellOutlayDetailTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cast to TextView; as with the amount and time views, there are no paired text or layout
        // fields here.
        view = Utils.findRequiredView(source, R.id.shell_outlay_detail_remark, "field 'shellOutlayDetailRemark' and method 'onClick'");
        target.shellOutlayDetailRemark = Utils.castView(view, R.id.shell_outlay_detail_remark, "field 'shellOutlayDetailRemark'", TextView.class);
        shellOutlayDetailRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must be called at most once per binding, after construction. A second call finds target null
     * and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, because the rest of the method still has
        // to write into the activity.
        OutlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call fails fast instead of running the cleanup twice.
        this.target = null;

        // Nulls every bound field of the activity, including the clickable ones, so the activity
        // no longer holds references to the views. Code that reads these fields after unbind gets
        // null.
        target.backIv = null;
        target.layoutBack = null;
        target.titleTv = null;
        target.rightTv = null;
        target.layoutRight = null;
        target.commonTitleLayoutId = null;
        target.shellOutlayCommonIv = null;
        target.shellOutlayCommonTv = null;
        target.shellOutlayCommonLl = null;
        target.shellOutlayRepastIv = null;
        target.shellOutlayRepastTv = null;
        target.shellOutlayRepastLl = null;
        target.shellOutlayShoppingIv = null;
        target.shellOutlayShoppingTv = null;
        target.shellOutlayShoppingLl = null;
        target.shellOutlayTrafficIv = null;
        target.shellOutlayTrafficTv = null;
        target.shellOutlayTrafficLl = null;
        target.shellOutlayRecreationIv = null;
        target.shellOutlayRecreationTv = null;
        target.shellOutlayRecreationLl = null;
        target.shellOutlayHousingIv = null;
        target.shellOutlayHousingTv = null;
        target.shellOutlayHousingLl = null;
        target.shellOutlayApparelIv = null;
        target.shellOutlayApparelTv = null;
        target.shellOutlayApparelLl = null;
        target.shellOutlaySnacksIv = null;
        target.shellOutlaySnacksTv = null;
        target.shellOutlaySnacksLl = null;
        target.shellOutlayCommunicationIv = null;
        target.shellOutlayCommunicationTv = null;
        target.shellOutlayCommunicationLl = null;
        target.shellOutlayHomeIv = null;
        target.shellOutlayHomeTv = null;
        target.shellOutlayHomeLl = null;
        target.shellOutlayDetailMoney = null;
        target.shellOutlayDetailTime = null;
        target.shellOutlayDetailRemark = null;

        // Removes each listener and then drops this class's reference. The anonymous listeners
        // capture target, so a view left with a listener would still reach the activity through
        // it.
        shellOutlayCommonIvView.setOnClickListener(null);
        shellOutlayCommonIvView = null;
        shellOutlayRepastIvView.setOnClickListener(null);
        shellOutlayRepastIvView = null;
        shellOutlayShoppingIvView.setOnClickListener(null);
        shellOutlayShoppingIvView = null;
        shellOutlayTrafficIvView.setOnClickListener(null);
        shellOutlayTrafficIvView = null;
        shellOutlayRecreationIvView.setOnClickListener(null);
        shellOutlayRecreationIvView = null;
        shellOutlayHousingIvView.setOnClickListener(null);
        shellOutlayHousingIvView = null;
        shellOutlayApparelIvView.setOnClickListener(null);
        shellOutlayApparelIvView = null;
        shellOutlaySnacksIvView.setOnClickListener(null);
        shellOutlaySnacksIvView = null;
        shellOutlayCommunicationIvView.setOnClickListener(null);
        shellOutlayCommunicationIvView = null;
        shellOutlayHomeIvView.setOnClickListener(null);
        shellOutlayHomeIvView = null;
        // The three detail views are detached in the same way as the icons, which completes the
        // teardown of all thirteen listeners attached in the constructor.
        shellOutlayDetailMoneyView.setOnClickListener(null);
        shellOutlayDetailMoneyView = null;
        shellOutlayDetailTimeView.setOnClickListener(null);
        shellOutlayDetailTimeView = null;
        shellOutlayDetailRemarkView.setOnClickListener(null);
        shellOutlayDetailRemarkView = null;
    }
}
