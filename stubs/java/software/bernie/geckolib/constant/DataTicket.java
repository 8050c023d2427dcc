// Stand-in for GeckoLib's data ticket: a typed key of AnimationState's data.
package software.bernie.geckolib.constant;

public final class DataTicket<D> {
}
