// Stand-in for the Adobe Assurance SDK's connection URL provider (shrunk to com.adobe.marketing.mobile.assurance.r_2).
package com.adobe.marketing.mobile.assurance

/** b and c hold the session's holders. */
class r_2(@JvmField var b: Any?, @JvmField var c: Any?)
