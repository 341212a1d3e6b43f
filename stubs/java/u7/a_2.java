// Stand-in for RxPermissions' Permission (minified u7.a_2): the answer to one request.
package u7;

public final class a_2 {
    /** granted */
    public final boolean b;
    /** shouldShowRequestPermissionRationale */
    public final boolean c;

    a_2(boolean granted, boolean rationale) {
        b = granted;
        c = rationale;
    }
}
