/*
 * Maps RegisterAccountCheckResult ordinals to switch case numbers: GONE 1, SUCCESS 2,
 * WAIT_FOR_CHECK 3, every other constant 0. Each assignment has its own try, so a constant missing
 * at run time leaves only its slot at 0.
 */
package app.profile.callbacks;

import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult;

public abstract class AccountStatusMappings {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[RegisterAccountCheckResult.values().length];
    try {
      mapping[RegisterAccountCheckResult.GONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[RegisterAccountCheckResult.SUCCESS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[RegisterAccountCheckResult.WAIT_FOR_CHECK.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
