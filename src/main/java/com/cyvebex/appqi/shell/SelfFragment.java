package com.cyvebex.appqi.shell;

import com.cyvebex.appqi.plan.second.SelfSecondFragment;

/**
 * The shell's personal page, the same page as the second plan's.
 */
public class SelfFragment extends SelfSecondFragment {
}
