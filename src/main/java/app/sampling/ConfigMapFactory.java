/*
 * Builds an EnumMap from each requested PropagationType to a MelveNorMapAction, choosing the
 * holder class by the type's ordinal. Before creating a holder it reads the matching defaults
 * class so that class's static setup runs. The same map instance goes to every map-based holder,
 * and both flag holders take appSettings.flagEnabled. The nested classes store lists of holders or
 * strategies as given.
 */
package app.sampling;

import app.config.AppSettings;
import app.config.PropagationType;
import app.util.Placeholder;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigMapFactory {
  public static final Placeholder placeholder = new Placeholder();

  public static EnumMap buildStrategyMap(AppSettings appSettings, Set set, Map map) {
    EnumMap enumMap = new EnumMap<>(PropagationType.class);
    Iterator it = set.iterator();
    while (it.hasNext()) {
      PropagationType type = (PropagationType) it.next();
      // The cases follow the declaration order of PropagationType, so reordering its constants
      // changes which holder each type gets. Ordinals above 6 add no entry, and a repeated type
      // overwrites its earlier entry.
      switch (type.ordinal()) {
        case 0:
          // Reading the index loads the defaults class and runs its static setup.
          int baggageIndex = BaggageDefaults.defaultIndex;
          enumMap.put(type, new BaggageMap(map));
          break;
        case 1:
          boolean disabledFlag = appSettings.flagEnabled;
          int disabledIndex = SchemaDefaults.defaultIndex;
          enumMap.put(type, new DisabledFlagHolder(disabledFlag));
          break;
        case 2:
          boolean enabledFlag = appSettings.flagEnabled;
          int enabledIndex = SchemaDefaults.defaultIndex;
          enumMap.put(type, new EnabledFlagHolder(enabledFlag));
          break;
        case 3:
          int headerIndex = HeaderDefaults.defaultIndex;
          enumMap.put(type, new HeaderMap(map));
          break;
        case 4:
          int configIndex = ConfigDefaults.defaultIndex;
          enumMap.put(type, new TagMap(map));
          break;
        case 5:
          int traceIndex = TraceDefaults.defaultIndex;
          enumMap.put(type, new AttributeMap(map));
          break;
        case 6:
          // Ordinal 6 reuses the one shared EMPTY_HOLDER rather than creating a new holder.
          enumMap.put(type, ProviderConstants.EMPTY_HOLDER);
          break;
        default:
          placeholder.getClass();
          break;
      }
    }
    return enumMap;
  }

  public static class ChainedHolder implements MelveNorMapAction {
    public final List items;

    public ChainedHolder(List<MelveNorMapAction> list) {
      this.items = list;
    }
  }

  public static class ChainedStrategy implements AutoPaySubmitHandler {
    public final List items;

    public ChainedStrategy(List<AutoPaySubmitHandler> list, boolean flag) {
      this.items = list;
    }
  }
}
