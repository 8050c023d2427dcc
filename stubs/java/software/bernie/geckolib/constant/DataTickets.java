// Stand-in for GeckoLib's DataTickets: only the entity ticket.
package software.bernie.geckolib.constant;

import net.minecraft.class_1297;

public final class DataTickets {
    public static final DataTicket<class_1297> ENTITY = new DataTicket<>();
}
