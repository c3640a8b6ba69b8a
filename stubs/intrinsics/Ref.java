// Stand-in for kotlin-stdlib kotlin.jvm.internal.Ref.ObjectRef (alias intrinsics.Ref; value = element).
package intrinsics;

public final class Ref<T> {
    public T value;
}
