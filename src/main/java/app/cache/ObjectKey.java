/*
 * Wraps any non-null object as a Glide cache key. Memory-cache equality and hashing defer to the
 * wrapped object, while the disk-cache digest is fed the object's toString text.
 */
package app.cache;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {

	public final Object object;

	public ObjectKey(Object obj) {
		Objects.requireNonNull(obj, "Argument must not be null");
		object = obj;
	}

	@Override
	public final String toString() {
		return "ObjectKey{object=" +
				object +
				'}';
	}

	@Override
	public final void updateDiskCacheKey(MessageDigest digest) {
		// Two objects with the same toString text give the same disk digest, even when equals says
		// they differ.
		digest.update(object.toString().getBytes(CHARSET));
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof ObjectKey) {
			ObjectKey other = (ObjectKey) o;
			return object.equals(other.object);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return object.hashCode();
	}
}
