import sys, re, json, collections
sys.path.insert(0, '/tmp/res-work')
from src import *
TYPES = {0x03:'array',0x06:'color',0x08:'drawable',0x09:'font',0x0a:'id',0x0d:'layout',0x10:'string',0x11:'style'}
named = collections.defaultdict(lambda: collections.defaultdict(list))
numeric = collections.defaultdict(list)
for p in files():
    code = strip_comments(open(p, encoding='utf-8', errors='replace').read())
    lines = code.split('\n')
    rel = os.path.relpath(p, ROOT)
    for i, ln in enumerate(lines):
        for m in re.finditer(r'(?<![\w.])((?:[a-z]\w*\.)*)R\.([a-z]+)\.(\w+)', ln):
            if m.group(1) in ('android.',):
                continue
            named[m.group(2)][m.group(3)].append((rel, i + 1, ln.strip()[:300]))
        for m in re.finditer(r'(?<![\w.])(21[34]\d{7})(?![\w.])', ln):
            v = int(m.group(1))
            if 0x7f000000 <= v < 0x7f120000:
                numeric[v].append((rel, i + 1, ln.strip()[:300]))
inv = dict(named={t: dict(v) for t, v in named.items()}, numeric={str(k): v for k, v in numeric.items()})
json.dump(inv, open('/tmp/res-work/inventory.json', 'w'))
for t, v in sorted(named.items()): print(t, len(v))
c = collections.Counter(TYPES.get(k >> 16 & 0xff, hex(k >> 16)) for k in numeric)
print(c)
