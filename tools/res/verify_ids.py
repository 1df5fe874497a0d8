import re, json, sys
r = open(sys.argv[1] if len(sys.argv) > 1 else '/tmp/res-work/chk/com/belvavex/clp_revamp/R.java').read()
vals = {}
for cls, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", r, re.S):
    for name, val in re.findall(r"public static final int (\w+)\s*=\s*(0x[0-9a-f]+);", body):
        vals[(cls, name)] = int(val, 16)
st = json.load(open('/tmp/res-work/gen_state.json'))
TYPES = {0x03: 'array', 0x06: 'color', 0x08: 'drawable', 0x09: 'font', 0x0a: 'id', 0x0d: 'layout', 0x10: 'string', 0x11: 'style'}
bad = 0
for v, name in st['names'].items():
    v = int(v); t = TYPES[(v >> 16) & 0xff]
    if vals.get((t, name)) != v:
        bad += 1
        if bad < 10: print('MISMATCH', t, name, hex(v), hex(vals.get((t, name), 0)))
print(len(st['names']), 'checked', bad, 'bad')
