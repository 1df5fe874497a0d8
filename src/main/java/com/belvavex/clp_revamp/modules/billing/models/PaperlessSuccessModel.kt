/*
 * Declares an empty class with no properties or methods, so its instances carry no data.
 */
package com.belvavex.clp_revamp.modules.billing.models

class PaperlessSuccessModel
{
}
