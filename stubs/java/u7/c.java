// Stand-in for RxPermissions' ensure transformer (minified u7.c): each upstream item requests the
// permissions and becomes one Boolean, true when all are granted.
package u7;

public final class c {
    private final e_2 rxPermissions;
    private final String[] permissions;

    public c(e_2 rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    public q8.d_2 apply(q8.d_2 upstream) {
        return new q8.d_2(down -> upstream.i(item -> rxPermissions.d(permissions).i(p -> down.accept(((a_2) p).b))));
    }
}
