/*
 * Maps RegisterAccountCheckResult ordinals to switch case numbers: GONE 1, SUCCESS 2,
 * WAIT_FOR_CHECK 3, PASSWORD_NOT_MATCH 4, and every other constant 0. Each assignment sits in its
 * own try, so a constant absent at run time leaves only its own slot at 0.
 */
package app.profile.callbacks;

import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult;

public abstract class PasswordResultMappings {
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
    try {
      mapping[RegisterAccountCheckResult.PASSWORD_NOT_MATCH.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
