// Stand-in for DslTabLayout's DslSelectorConfig (minified q1.h_2): holds the select-change callback.
package q1;

public class h_2 {
    /** Called with the newly selected tab's index (an Integer from 0) when a click changes the selection. */
    public l9.l_2 d_4;
}
