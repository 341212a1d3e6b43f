package app.imageload;

/** The pool of byte and int arrays that image decoding borrows from. */
public interface ArrayPoolProvider {
}
