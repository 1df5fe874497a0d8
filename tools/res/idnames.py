import json, re, collections
d = json.load(open('/tmp/res-work/extract.json'))
inv = json.load(open('/tmp/res-work/inventory.json'))
lib = json.load(open('/tmp/res-work/libnames.json'))
GENERIC = re.compile(r'^(?:it|v|view|root|rootView|layout|inflate|childViewById|findChildViewById|textView|imageView|button|constraintLayout|linearLayout|relativeLayout|frameLayout|linearLayoutCompat|recyclerView|editText|checkBox|radioButton|nestedScrollView|scrollView|guideline|space|group|progressBar|cardView|'
                     r'first|second|third|fourth|fifth|sixth|seventh|eighth|ninth|tenth|eleventh|twelfth|thirteenth|fourteenth)\d*$|'
                     r'^(?:first|second|third|fourth|fifth|sixth|seventh|eighth|ninth|tenth|eleventh|twelfth|thirteenth|fourteenth)(?:Text|View|Button|Image|Label|Input|Row|Edit|Spinner|Layout|Divider|Bullet|TextView|EditText|Icon|Radio)?$|'
                     r'^(?:text|label|input|row|image|layout|inputText|item|child|content|container|panel)\d+$|^(?:id|missingId)$', re.I)
cands = collections.defaultdict(collections.Counter)
for p, a in d.items():
    for l in a['lookups']:
        if l['id'].isdigit() and l['name']:
            cands[l['id']][l['name']] += 1
def score(n, c):
    g = 1 if GENERIC.match(n) else 0
    return (g, -c, -len(n))
named_ids = set(inv['named'].get('id', {}))
chosen = {}
used = set(named_ids) | set(lib.get('id', []))
nid = sorted(k for k in inv['numeric'] if 0x7f0a0000 <= int(k) < 0x7f0b0000)
for k in nid:
    opts = sorted(cands[k].items(), key=lambda x: score(*x))
    name = None
    for n, c in opts:
        if n not in used:
            name = n; break
    chosen[k] = (name, [n for n, c in opts])
    if name: used.add(name)
json.dump({k: v[0] for k, v in chosen.items()}, open('/tmp/res-work/idnames_auto.json', 'w'), indent=0)
json.dump({k: [n for n in v[1] if not GENERIC.match(n)] for k, v in chosen.items()}, open('/tmp/res-work/idcands.json', 'w'), indent=0)
good = sum(1 for v in chosen.values() if v[0] and not GENERIC.match(v[0]))
gen = sum(1 for v in chosen.values() if v[0] and GENERIC.match(v[0]))
none = sum(1 for v in chosen.values() if not v[0])
print('good', good, 'generic', gen, 'none', none)
