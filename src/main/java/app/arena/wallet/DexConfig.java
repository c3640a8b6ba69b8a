/*
 * Value holder for one chain's swap venue: the router contract address, the weth address, a venue
 * display name and a list of hub token addresses. equals, hashCode and toString all cover the same
 * four fields.
 */
package app.arena.wallet;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class DexConfig {
    public final List<String> hubs;
    public final String router;
    public final String venue;
    public final String weth;

    /**
     * Arguments arrive as router, weth, venue, hubs, which is not the order the fields are
     * declared in, and only weth goes through Intrinsics.checkNotNullParameter.
     */
    public DexConfig(String router, String weth, String venue, List<String> hubs) {
        Intrinsics.checkNotNullParameter(weth, "weth");
        this.router = router;
        this.weth = weth;
        this.venue = venue;
        this.hubs = hubs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DexConfig)) {
            return false;
        }
        DexConfig dexConfig = (DexConfig) obj;
        return Intrinsics.areEqual(this.router, dexConfig.router)
                && Intrinsics.areEqual(this.weth, dexConfig.weth)
                && Intrinsics.areEqual(this.venue, dexConfig.venue)
                && Intrinsics.areEqual(this.hubs, dexConfig.hubs);
    }

    /**
     * Dereferences every field, so hashing works only when router, weth, venue and hubs are all
     * non-null.
     */
    public int hashCode() {
        int hash = this.router.hashCode();
        hash = (hash * 31) + this.weth.hashCode();
        hash = (hash * 31) + this.venue.hashCode();
        return (hash * 31) + this.hubs.hashCode();
    }

    public String toString() {
        return "Dex(router=" + this.router + ", weth=" + this.weth + ", venue=" + this.venue + ", hubs=" + this.hubs + ")";
    }
}
