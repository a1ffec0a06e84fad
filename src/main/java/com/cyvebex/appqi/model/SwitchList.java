package com.cyvebex.appqi.model;

/**
 * The channel switch, which picks the screens the app opens with.
 */
public class SwitchList extends BaseList {
    private SwitchInfo data;

    public SwitchInfo getData() {
        return data;
    }

    public static class SwitchInfo {
        private String onss;

        public String getOnss() {
            return onss;
        }
    }
}
