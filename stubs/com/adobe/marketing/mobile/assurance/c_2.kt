// Stand-in for the Adobe Assurance SDK's socket script task (shrunk to com.adobe.marketing.mobile.assurance.c_2).
package com.adobe.marketing.mobile.assurance

/** b is the script to run, c the socket (I_2) it runs in. */
class c_2(@JvmField val b: Any?, @JvmField val c: Any?)
