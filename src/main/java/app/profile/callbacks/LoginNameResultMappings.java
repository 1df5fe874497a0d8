/*
 * Maps RegisterAccountCheckResult ordinals to switch case numbers, with WRONG_FORMAT as 1,
 * LOGIN_NAME_REGISTERED as 2 and every other constant 0. Each assignment tolerates a constant
 * missing at run time.
 */
package app.profile.callbacks;

import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult;

public abstract class LoginNameResultMappings {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[RegisterAccountCheckResult.values().length];
    try {
      mapping[RegisterAccountCheckResult.WRONG_FORMAT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[RegisterAccountCheckResult.LOGIN_NAME_REGISTERED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
