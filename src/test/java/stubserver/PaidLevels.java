package stubserver;

import java.lang.reflect.AccessibleObject;

/**
 * Among the tests alone: sets a customer of the stand-in server to paid, at level 1 (VIP) or 2
 * (partner), as the billing side would once the fee is paid outside the app. The stand-in itself
 * holds no way to do so.
 */
public final class PaidLevels {

    /** A paid VIP level lasts a year. */
    private static final long VIP_PERIOD = 365L * 24 * 60 * 60 * 1000;

    private PaidLevels() {
    }

    public static void setLevel(StubServer server, String mobile, int level) {
        try {
            Wallet wallet = (Wallet) open(StubServer.class.getDeclaredField("wallet")).get(server);
            synchronized (wallet) {
                Wallet.Customer c = (Wallet.Customer) open(Wallet.class.getDeclaredMethod("customerByMobile",
                        String.class)).invoke(wallet, mobile);
                if (level == 1) {
                    c.vipEnd = Math.max(System.currentTimeMillis(), c.vipEnd) + VIP_PERIOD;
                    Wallet.VipOrder order = (Wallet.VipOrder) open(Wallet.class.getDeclaredMethod("pendingVipOrder",
                            Wallet.Customer.class)).invoke(wallet, c);
                    if (order != null) {
                        order.done = true;
                    }
                }
                if (level == 2) {
                    c.partnerPending = false;
                }
                c.level = level;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends AccessibleObject> T open(T member) {
        member.setAccessible(true);
        return member;
    }
}
