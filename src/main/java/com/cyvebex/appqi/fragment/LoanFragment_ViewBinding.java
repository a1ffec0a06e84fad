package com.cyvebex.appqi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cyvebex.appqi.R;
import com.cyvebex.appqi.view.GridViewForScrollView;

/**
 * Binds LoanFragment's view fields from a view tree and clears them again. One instance covers one
 * bind and unbind cycle.
 */
public class LoanFragment_ViewBinding implements Unbinder {
  private LoanFragment target;

  /**
   * Every lookup is required. If an id is missing from source, or the view has another class,
   * findRequiredViewAsType throws and names the field from the description string. Layout ids and
   * field types must therefore stay in step.
   */
  @UiThread
  public LoanFragment_ViewBinding(LoanFragment target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
    target.filterAmountTv = Utils.findRequiredViewAsType(source, R.id.filter_amount_tv, "field 'filterAmountTv'", TextView.class);
    target.filterAmountLl = Utils.findRequiredViewAsType(source, R.id.filter_amount_ll, "field 'filterAmountLl'", LinearLayout.class);
    target.filterSortTv = Utils.findRequiredViewAsType(source, R.id.filter_sort_tv, "field 'filterSortTv'", TextView.class);
    target.filterSortLl = Utils.findRequiredViewAsType(source, R.id.filter_sort_ll, "field 'filterSortLl'", LinearLayout.class);
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
    // Both filter grids must be GridViewForScrollView in the layout, because a plain GridView
    // would fail the class check.
    target.filterAmountGridview = Utils.findRequiredViewAsType(source, R.id.filter_amount_gridview, "field 'filterAmountGridview'", GridViewForScrollView.class);
    target.filterSortGridview = Utils.findRequiredViewAsType(source, R.id.filter_sort_gridview, "field 'filterSortGridview'", GridViewForScrollView.class);
    target.fragmentLoanListRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_loan_list_recyclerview, "field 'fragmentLoanListRecyclerview'", LRecyclerView.class);
    target.transparentLl = Utils.findRequiredViewAsType(source, R.id.transparent_ll, "field 'transparentLl'", LinearLayout.class);
    target.fragmentLoanTransparentIv = Utils.findRequiredViewAsType(source, R.id.fragment_loan_transparent_iv, "field 'fragmentLoanTransparentIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanFragment target = this.target;
    // Reading target into a local and nulling this.target first makes a second unbind() throw
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's hold on the destroyed view tree. No field may be
    // used after unbind until the next bind.
    target.backIv = null;
    target.layoutBack = null;
    target.titleTv = null;
    target.rightTv = null;
    target.layoutRight = null;
    target.commonTitleLayoutId = null;
    target.filterAmountTv = null;
    target.filterAmountLl = null;
    target.filterSortTv = null;
    target.filterSortLl = null;
    target.filterLl = null;
    target.filterAmountGridview = null;
    target.filterSortGridview = null;
    target.fragmentLoanListRecyclerview = null;
    target.transparentLl = null;
    target.fragmentLoanTransparentIv = null;
  }
}
