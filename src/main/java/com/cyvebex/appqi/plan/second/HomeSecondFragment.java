package com.cyvebex.appqi.plan.second;

import com.cyvebex.appqi.shell.CalculatorFragment;

/**
 * The second plan's home: the ledger page, recording through OutlaySecondActivity.
 */
public class HomeSecondFragment extends CalculatorFragment {

    @Override
    protected Class<?> outlayActivity() {
        return OutlaySecondActivity.class;
    }
}
