/*
 * Checks whether a string is a textual IPv4 or IPv6 address by splitting on separators with
 * indexOf. Each method first appends one trailing separator so that the last field ends like the
 * others. It then parses each field as a number and rejects the address as soon as one field fails
 * or too many fields appear.
 */
package app.util;

public class IpAddressValidator {
   public static boolean isIpv4Address(String address) {
      if (address.length() == 0) {
         return false;
      } else {
         String candidate = address.concat(".");
         int octets = 0;

         int start;
         int end;
         String part;
         for(start = 0; start < candidate.length(); start = end + 1) {
            end = candidate.indexOf(46, start);
            // An empty field stops the loop. For "1..2" only one octet is counted, so the result
            // is false.
            if (end <= start) {
               break;
            }

            if (octets == 4) {
               return false;
            }

            try {
               part = candidate.substring(start, end);
               int value = Integer.parseInt(part);
               if (value < 0 || value > 255) {
                  return false;
               }
            } catch (NumberFormatException e) {
               return false;
            }

            ++octets;
         }

         if (octets == 4) {
            return true;
         } else {
            return false;
         }
      }
   }

   public static boolean isIpv6Address(String address) {
      if (address.length() == 0) {
         return false;
      } else {
         String candidate = address.concat(":");
         int start = 0;
         int groups = 0;
         // set once an empty group ("::") has been seen
         int compressed = 0;

         String part;
         while(start < candidate.length()) {
            int end = candidate.indexOf(58, start);
            if (end < start) {
               break;
            }

            if (groups == 8) {
               return false;
            }

            if (start != end) {
               part = candidate.substring(start, end);
               if (end == candidate.length() - 1 && part.indexOf(46) > 0) {
                  // an embedded IPv4 address counts as two groups
                  if (!isIpv4Address(part)) {
                     return false;
                  }

                  ++groups;
               } else {
                  int value;
                  try {
                     // Each non-empty field is parsed as hexadecimal and must fall in 0 to 65535.
                     value = Integer.parseInt(candidate.substring(start, end), 16);
                  } catch (NumberFormatException e) {
                     return false;
                  }

                  if (value < 0 || value > 65535) {
                     return false;
                  }
               }
            } else {
               // An empty field marks "::". A second one is rejected unless it sits at index 1 or
               // just before the appended ':', where a leading or trailing "::" yields one extra
               // empty field, as in "::1" or "1::".
               if (end != 1 && end != candidate.length() - 1 && compressed != 0) {
                  return false;
               }

               compressed = 1;
            }

            start = end + 1;
            ++groups;
         }

         // Fewer than eight groups pass only with "::"; for example "1::2" counts three groups and
         // passes on the compressed flag.
         if (groups == 8 || compressed != 0) {
            return true;
         } else {
            return false;
         }
      }
   }
}
