// Stand-in for DslTabLayout's DslTabLayoutConfig: the tab layout's selector config.
package com.angcyo.tablayout;

public class DslTabLayoutConfig extends DslSelectorConfig {
    public DslTabLayoutConfig(DslTabLayout layout) {
    }
}
