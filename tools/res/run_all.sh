#!/bin/bash
# Regenerates src/main/res from the code. Run from anywhere; works in /tmp/res-work.
# NOTE: libnames.json must hold only the LIBRARIES' names: it is kept from the first run
# (/work/main/tools/res/libnames.json); don't rebuild it from an R that already holds the app's res.
set -e
rm -rf /tmp/res-work.new && cp -r /work/main/tools/res /tmp/res-work.new
if [ -d /tmp/res-work ]; then cp -r /tmp/res-work.new/. /tmp/res-work/; else mv /tmp/res-work.new /tmp/res-work; fi
cd /tmp/res-work
python3 inventory.py && python3 extract.py && python3 idnames.py
python3 gen.py /tmp/res-work/out/res
./check.sh /tmp/res-work/out/res | grep -v "nothing matches overlay"
python3 verify_ids.py
python3 check_layouts.py /tmp/res-work/out/res | tail -3
echo "If all is well: cd /work/main/src/main && cp -a /tmp/res-work/out/res res.new && mv res /tmp/res-work/res.prev && mv res.new res"
echo "then freeze the names: python3 -c \"import json; json.dump(json.load(open('/tmp/res-work/gen_state.json'))['names'], open('/work/main/tools/res/names_frozen.json','w'), indent=0, sort_keys=True)\""
