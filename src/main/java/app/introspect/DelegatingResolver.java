/*
 * Resolves a value by forwarding the argument to the resolver held by the wrapped
 * IAmSmartTriggerHandler, with no logic of its own.
 */
package app.introspect;

public final class DelegatingResolver implements EeusViewDetailMapper {
  public final IAmSmartTriggerHandler delegate;

  public DelegatingResolver(IAmSmartTriggerHandler iAmSmartTriggerHandler) {
    this.delegate = iAmSmartTriggerHandler;
  }

  @Override
  public final Object resolve(AutoPayRequestState autoPayRequestState) {
    return this.delegate.resolver.resolveValue(autoPayRequestState);
  }
}
