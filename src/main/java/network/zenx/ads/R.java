package network.zenx.ads;

public final class R {
}
