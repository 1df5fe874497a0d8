import json, re, sys
sys.path.insert(0, '/tmp/res-work')
from src import strip_comments, ROOT
inv = json.load(open('/tmp/res-work/inventory.json'))
cache = {}
def lines_of(f):
    if f not in cache:
        cache[f] = strip_comments(open(ROOT + '/' + f, encoding='utf-8', errors='replace').read()).split('\n')
    return cache[f]
def snake(s):
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', s)
    s = re.sub(r'([A-Z]+)([A-Z][a-z])', r'\1_\2', s)
    return re.sub(r'_+', '_', s).lower().strip('_')
def target(ctx, k):
    i = ctx.find(k)
    before = ctx[:i]
    pats = [r'(\w+)\s*\)?\.text\s*=\s*[^=]*$', r'(\w+)\s*\)?\.hint\s*=\s*[^=]*$', r'\bval\s+(\w+)\s*(?::[^=]+)?=\s*[^=]*$', r'\bvar\s+(\w+)\s*(?::[^=]+)?=\s*[^=]*$',
            r'\b(\w+)\s*=\s*[^=,(]*\(?[^=,(]*$', r'\bset(\w+)\([^()]*$', r'fun\s+(\w+)\(\)[^=]*=\s*[^=]*$', r'"(\w+)"\s*->\s*[^>]*$', r'(\w+)\s*:\s*[^:]*$']
    for j, p in enumerate(pats):
        m = re.search(p, before[-160:])
        if m and m.group(1) not in ('it', 'text', 'title', 'this', 'val', 'var', 'return', 'description', 'message') or (m and j in (0, 1, 5, 6)):
            t = m.group(1)
            if j == 1: t += '_hint'
            return t
    return None
out = []
for k, occ in sorted(inv['numeric'].items()):
    v = int(k)
    if (v >> 16) & 0xff != 0x10: continue
    f, l, _ = occ[0]
    ls = lines_of(f)
    ctx_lines = [x.strip() for x in ls[max(0, l - 5):l + 2]]
    ctx = ' ⏎ '.join(x for x in ctx_lines if x)
    ctx = re.sub(r'\s+', ' ', ctx)
    cls = f.split('/')[-1].split('.')[0]
    t = target(' '.join(x.strip() for x in ls[max(0, l - 3):l]) , k)
    base = snake(re.sub(r'(Screen|View|Handler|Listener|Lambda|Action|Adapter|Helper|Callback|Dispatcher|ViewModel)\d*$', '', cls))
    name = base + ('_' + snake(t) if t else '')
    i = ctx.find(k)
    ctx = ctx[max(0, i - 420): i + 120]
    others = sorted(set(o[0].split('/')[-1].split('.')[0] for o in occ[1:]))
    out.append(dict(hex='%x' % (v & 0xffff), id=v, name=name, ctx=ctx, n=len(occ), file=cls, others=others))
json.dump(out, open('/tmp/res-work/strctx.json', 'w'), indent=0)
with open('/tmp/res-work/strctx.txt', 'w') as fh:
    for o in out:
        fh.write(f"## {o['hex']} {o['name']} [{o['n']}{' ' + ','.join(o['others']) if o['others'] else ''}]\n   {o['ctx']}\n")
print(len(out))
