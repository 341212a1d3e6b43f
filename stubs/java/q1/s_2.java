// Stand-in for DslTabLayout's DslTabLayoutConfig (minified q1.s_2): the tab layout's selector config.
package q1;

import com.angcyo.tablayout.DslTabLayout;

public class s_2 extends h_2 {
    public s_2(DslTabLayout layout) {
    }
}
