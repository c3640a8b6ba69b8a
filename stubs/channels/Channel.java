// Stand-in for kotlinx-coroutines SendChannel.offer (alias channels.Channel), whose served form is hidden since 1.7.
package channels;

public interface Channel<E> {
    boolean offer(E element);
}
