/*
 * Builds two switch tables. The first, sized by the IdentityType constant count, fills fixed
 * indexes with cases 1 to 7; each of its tries reads only IdentityType.HKID. The second maps the
 * RegisterAccountCheckResult ordinals of WRONG_FORMAT, USE_RT_CA_TO_REGISTER_NRT_ACCOUNT,
 * ACCOUNT_NOT_EXIST, CA_REGISTERED, NAME_ACCOUNT_NUMBER_NOT_MATCH, INVALID_INFORMATION and
 * IDENTITY_STATUS_INVALID to 1 through 7, in that order.
 */
package app.profile.callbacks;

import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult;

public abstract class IdentityResultMappings {
  public static final int[] $EnumSwitchMapping$0;
  public static final int[] $EnumSwitchMapping$1;

  static {
    // The fixed indexes reach 6, so IdentityType needs at least seven constants; a shorter array
    // throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches do not handle.
    int[] identityMapping = new int[IdentityType.values().length];
    try {
      IdentityType type = IdentityType.HKID;
      identityMapping[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      IdentityType type = IdentityType.HKID;
      identityMapping[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      IdentityType type = IdentityType.HKID;
      // Indexes 2 and 3 are swapped, as are 5 and 6: ordinal 3 reads case 3 while ordinal 2 reads
      // case 4.
      identityMapping[3] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      IdentityType type = IdentityType.HKID;
      identityMapping[2] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      IdentityType type = IdentityType.HKID;
      identityMapping[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      IdentityType type = IdentityType.HKID;
      identityMapping[6] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      IdentityType type = IdentityType.HKID;
      identityMapping[5] = 7;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = identityMapping;
    // Constants not listed below keep the default 0.
    int[] resultMapping = new int[RegisterAccountCheckResult.values().length];
    try {
      resultMapping[RegisterAccountCheckResult.WRONG_FORMAT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      resultMapping[RegisterAccountCheckResult.USE_RT_CA_TO_REGISTER_NRT_ACCOUNT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      resultMapping[RegisterAccountCheckResult.ACCOUNT_NOT_EXIST.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      resultMapping[RegisterAccountCheckResult.CA_REGISTERED.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      resultMapping[RegisterAccountCheckResult.NAME_ACCOUNT_NUMBER_NOT_MATCH.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      resultMapping[RegisterAccountCheckResult.INVALID_INFORMATION.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      resultMapping[RegisterAccountCheckResult.IDENTITY_STATUS_INVALID.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$1 = resultMapping;
  }
}
