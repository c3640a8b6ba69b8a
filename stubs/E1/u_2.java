// Stand-in for kotlin-stdlib's EmptyMap (obfuscated name E1.u_2; a = the instance).
package E1;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class u_2 extends AbstractMap {
    public static final u_2 a = new u_2();

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
