/*
 * Provider that creates naming strategies with the fixed prefixes set, get and is.
 */
package app.introspect;

import app.mapping.ObjectMapperSettings;
import java.io.Serializable;

public class BeanNamingStrategy extends ActionOwner.Provider implements Serializable {
  public final String getterPrefix;
  public final String isPrefix;
  public final String setterPrefix;

  public BeanNamingStrategy() {
    this.setterPrefix = "set";
    this.getterPrefix = "get";
    this.isPrefix = "is";
  }

  @Override
  public final StandardNamingStrategy createBeanNaming(ObjectMapperSettings config, AccountCheckState accountCheckState) {
    return new StandardNamingStrategy(config, this.setterPrefix, this.getterPrefix, this.isPrefix);
  }

  /**
   * Record naming ignores these prefix fields: RecordNamingStrategy passes its own get and is
   * prefixes and no setter prefix.
   */
  @Override
  public final RecordNamingStrategy createRecordNaming(ObjectMapperSettings config, AccountCheckState accountCheckState) {
    return new RecordNamingStrategy(config, accountCheckState);
  }
}
