#!/bin/bash
# links a res dir the way tools/android_libs.py does; prints errors
RES=${1:-/tmp/res-work/out/res}
cd /work/main
LIBS=""
for d in gen/aar/*/res; do
  case "$d" in *material_material*|*chuckerteam*) continue;; esac
  LIBS="$LIBS -S $d"
done
rm -rf /tmp/res-work/chk; mkdir -p /tmp/res-work/chk
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -J /tmp/res-work/chk -F /tmp/res-work/chk/res.ap_ -S $RES $LIBS $( [ -d src/main/assets ] && echo -A src/main/assets ) 2>&1 | grep -v "^\s*$" | head -${2:-40}
echo "rc=${PIPESTATUS[0]}"
