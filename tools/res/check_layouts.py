"""Acceptance check: every layout the code inflates holds each view its binding looks up, with a type
the code can cast it to, and the root type the binding casts to."""
import sys, json, re, os
import xml.etree.ElementTree as ET
sys.path.insert(0, '/tmp/res-work')
import model
RES = sys.argv[1] if len(sys.argv) > 1 else '/work/main/src/main/res'
st = json.load(open('/tmp/res-work/gen_state.json'))
names = st['names']
A = '{http://schemas.android.com/apk/res/android}'
def idname(i):
    return i[5:] if i.startswith('R.id.') else names.get(i)
def tagsupers(tag):
    return model.supers(tag)
def ok_type(tag, want):
    if not want or want == 'View': return True
    w = want.split('.')[-1]
    return w in tagsupers(tag) or (w.startswith('AppCompat') and w[9:] in tagsupers(tag))
lm, conf = model.build()
problems = 0
for key, L in sorted(lm.items()):
    lname = names.get(key, key) if key.isdigit() else key
    path = f'{RES}/layout/{lname}.xml'
    if not os.path.exists(path):
        print('NO LAYOUT', key, lname); problems += 1; continue
    root = ET.parse(path).getroot()
    byid = {}
    parent_of = {}
    for el in root.iter():
        i = el.get(A + 'id')
        if i: byid[i.split('/')[-1]] = el
        for c in el: parent_of[c] = el
    def check(views, scope):
        global problems
        for v in views:
            n = idname(v['id'])
            el = None
            for e in scope.iter():
                if (e.get(A + 'id') or '').split('/')[-1] == n: el = e; break
            if el is None:
                print(f'MISSING {lname}: {n} ({v["type"]})'); problems += 1; continue
            if not ok_type(el.tag, v['type']):
                print(f'TYPE {lname}: {n} is {el.tag}, code wants {v["type"]}'); problems += 1
            check(v['children'], el)
    check(L['views'], root)
    roots = [r for r in model.layouts[key]['roots'] if not r.startswith('View.')]
    for r in set(roots):
        if not ok_type(root.tag, r):
            print(f'ROOT {lname}: {root.tag}, code casts to {r}'); problems += 1
print(problems, 'problems in', len(lm), 'layouts')
