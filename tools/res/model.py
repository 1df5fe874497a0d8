"""Builds the layout model: for each layout key (name or numeric), the views (id, type, children) and root type."""
import json, re, collections, sys, os
sys.path.insert(0, '/tmp/res-work')
from src import ROOT, strip_comments
d = json.load(open('/tmp/res-work/extract.json'))
codes = {p: strip_comments(open(ROOT + '/' + p, encoding='utf-8', errors='replace').read()) for p in d}

# ---- class index: simple name -> (fqn, supertype simple name)
class_index = {}
def _headers(txt):
    for m in re.finditer(r'\bclass\s+(\w+)', txt):
        i = m.end(); depth = 0; j = i
        while j < len(txt) and j - i < 3000:
            c = txt[j]
            if c in '(<': depth += 1
            elif c in ')>': depth -= 1
            elif depth == 0 and c in '{': break
            elif depth == 0 and c == '\n' and txt[j+1:j+2] == '\n': break
            j += 1
        h = txt[i:j]
        # drop balanced parens/generics
        prev = None
        while prev != h:
            prev = h; h = re.sub(r'\([^()]*\)|<[^<>]*>', '', h)
        sm = re.search(r'(?:^|\s|\))\s*:\s*([\w.]+)|\bextends\s+([\w.]+)', h)
        yield m.group(1), ((sm.group(1) or sm.group(2)).split('.')[-1] if sm else '')
for base in (ROOT, '/work/main/stubs'):
    for dp, _, fs in os.walk(base):
        for f in fs:
            if not f.endswith(('.kt', '.java')): continue
            path = os.path.join(dp, f)
            txt = open(path, encoding='utf-8', errors='replace').read()
            pm = re.search(r'^package\s+([\w.]+)', txt, re.M)
            pkg = pm.group(1) if pm else ''
            for name, sup in _headers(txt):
                class_index.setdefault(name, (pkg + '.' + name, sup, path))

FRAMEWORK = {  # simple -> (xml tag, super)
 'View': ('View', None), 'ViewGroup': ('FrameLayout', 'View'), 'TextView': ('TextView', 'View'), 'ImageView': ('ImageView', 'View'),
 'Button': ('Button', 'TextView'), 'EditText': ('EditText', 'TextView'), 'CheckBox': ('CheckBox', 'CompoundButton'),
 'CompoundButton': ('CheckBox', 'Button'), 'RadioButton': ('RadioButton', 'CompoundButton'), 'Switch': ('Switch', 'CompoundButton'),
 'ToggleButton': ('ToggleButton', 'CompoundButton'), 'ImageButton': ('ImageButton', 'ImageView'),
 'LinearLayout': ('LinearLayout', 'ViewGroup'), 'RelativeLayout': ('RelativeLayout', 'ViewGroup'), 'FrameLayout': ('FrameLayout', 'ViewGroup'),
 'RadioGroup': ('RadioGroup', 'LinearLayout'), 'ScrollView': ('ScrollView', 'FrameLayout'), 'HorizontalScrollView': ('HorizontalScrollView', 'FrameLayout'),
 'ProgressBar': ('ProgressBar', 'View'), 'SeekBar': ('SeekBar', 'ProgressBar'), 'WebView': ('WebView', 'ViewGroup'), 'Space': ('Space', 'View'),
 'TableLayout': ('TableLayout', 'LinearLayout'), 'GridLayout': ('GridLayout', 'ViewGroup'), 'ListView': ('ListView', 'ViewGroup'),
 'Spinner': ('Spinner', 'ViewGroup'), 'ViewFlipper': ('ViewFlipper', 'FrameLayout'), 'ViewStub': ('ViewStub', 'View'), 'TextClock': ('TextClock', 'TextView'),
 'RatingBar': ('RatingBar', 'SeekBar'), 'NumberPicker': ('NumberPicker', 'LinearLayout'), 'DatePicker': ('DatePicker', 'FrameLayout'),
 'VideoView': ('VideoView', 'View'), 'SurfaceView': ('SurfaceView', 'View'), 'TextureView': ('TextureView', 'View'), 'Toolbar': ('androidx.appcompat.widget.Toolbar', 'ViewGroup'),
 'CheckedTextView': ('CheckedTextView', 'TextView'), 'AutoCompleteTextView': ('AutoCompleteTextView', 'EditText'), 'TableRow': ('TableRow', 'LinearLayout'),
}
ANDROIDX = {
 'ConstraintLayout': ('androidx.constraintlayout.widget.ConstraintLayout', 'ViewGroup'),
 'Guideline': ('androidx.constraintlayout.widget.Guideline', 'View'),
 'Group': ('androidx.constraintlayout.widget.Group', 'View'),
 'Barrier': ('androidx.constraintlayout.widget.Barrier', 'View'),
 'RecyclerView': ('androidx.recyclerview.widget.RecyclerView', 'ViewGroup'),
 'NestedScrollView': ('androidx.core.widget.NestedScrollView', 'FrameLayout'),
 'LinearLayoutCompat': ('androidx.appcompat.widget.LinearLayoutCompat', 'ViewGroup'),
 'AppCompatTextView': ('androidx.appcompat.widget.AppCompatTextView', 'TextView'),
 'AppCompatImageView': ('androidx.appcompat.widget.AppCompatImageView', 'ImageView'),
 'AppCompatButton': ('androidx.appcompat.widget.AppCompatButton', 'Button'),
 'AppCompatEditText': ('androidx.appcompat.widget.AppCompatEditText', 'EditText'),
 'AppCompatCheckBox': ('androidx.appcompat.widget.AppCompatCheckBox', 'CheckBox'),
 'AppCompatRadioButton': ('androidx.appcompat.widget.AppCompatRadioButton', 'RadioButton'),
 'AppCompatImageButton': ('androidx.appcompat.widget.AppCompatImageButton', 'ImageButton'),
 'AppCompatSpinner': ('androidx.appcompat.widget.AppCompatSpinner', 'Spinner'),
 'SwitchCompat': ('androidx.appcompat.widget.SwitchCompat', 'CompoundButton'),
 'CardView': ('androidx.cardview.widget.CardView', 'FrameLayout'),
 'ViewPager2': ('androidx.viewpager2.widget.ViewPager2', 'ViewGroup'),
 'ViewPager': ('androidx.viewpager.widget.ViewPager', 'ViewGroup'),
 'SwipeRefreshLayout': ('androidx.swiperefreshlayout.widget.SwipeRefreshLayout', 'ViewGroup'),
 'CoordinatorLayout': ('androidx.coordinatorlayout.widget.CoordinatorLayout', 'ViewGroup'),
 'DrawerLayout': ('androidx.drawerlayout.widget.DrawerLayout', 'ViewGroup'),
 'FragmentContainerView': ('androidx.fragment.app.FragmentContainerView', 'FrameLayout'),
 'FlexboxLayout': ('com.google.android.flexbox.FlexboxLayout', 'ViewGroup'),
 'PowerSpinnerView': ('com.skydoves.powerspinner.PowerSpinnerView', 'TextView'),
 'PDFView': ('com.github.barteksc.pdfviewer.PDFView', 'RelativeLayout'),
 'DecoratedBarcodeView': ('com.journeyapps.barcodescanner.DecoratedBarcodeView', 'FrameLayout'),
 'BarcodeView': ('com.journeyapps.barcodescanner.BarcodeView', 'ViewGroup'),
 'DotsIndicator': ('com.tbuonomo.viewpagerdotsindicator.DotsIndicator', 'LinearLayout'),
 'WormDotsIndicator': ('com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator', 'FrameLayout'),
 'SegmentedGroup': ('info.hoang8f.android.segmented.SegmentedGroup', 'RadioGroup'),
 'TabLayout': ('com.google.android.material.tabs.TabLayout', 'HorizontalScrollView'),
 'MaterialButton': ('com.google.android.material.button.MaterialButton', 'Button'),
 'MaterialCardView': ('com.google.android.material.card.MaterialCardView', 'CardView'),
 'TextInputLayout': ('com.google.android.material.textfield.TextInputLayout', 'LinearLayout'),
 'TextInputEditText': ('com.google.android.material.textfield.TextInputEditText', 'EditText'),
 'BottomNavigationView': ('com.google.android.material.bottomnavigation.BottomNavigationView', 'FrameLayout'),
 'AppBarLayout': ('com.google.android.material.appbar.AppBarLayout', 'LinearLayout'),
 'CalendarView': ('com.haibin.calendarview.CalendarView', 'FrameLayout'),
 'LineChart': ('com.github.mikephil.charting.charts.LineChart', 'ViewGroup'),
 'BarChart': ('com.github.mikephil.charting.charts.BarChart', 'ViewGroup'),
 'HorizontalBarChart': ('com.github.mikephil.charting.charts.HorizontalBarChart', 'ViewGroup'),
 'PieChart': ('com.github.mikephil.charting.charts.PieChart', 'ViewGroup'),
 'CombinedChart': ('com.github.mikephil.charting.charts.CombinedChart', 'ViewGroup'),
}

def imports_of(p):
    return dict((m.group(2), m.group(1) + '.' + m.group(2)) for m in re.finditer(r'^import\s+([\w.]+)\.(\w+)\s*;?\s*$', codes.get(p) or '', re.M))

def resolve_type(simple, p):
    """-> (xml tag, fqn or None)"""
    if simple is None: return 'View'
    simple = simple.rstrip('?')
    simple = re.sub(r'<.*>', '', simple)
    if '.' in simple:
        fq = simple; simple = simple.split('.')[-1]
        if fq.startswith('android.widget.') or fq in ('android.view.View',): return simple
        return fq
    imp = imports_of(p).get(simple)
    if imp:
        if imp.startswith(('android.widget.', 'android.view.', 'android.webkit.')): return simple
        if imp.startswith('androidx.viewbinding'): return 'View'
        return imp
    if simple in FRAMEWORK: return FRAMEWORK[simple][0]
    if simple in ANDROIDX: return ANDROIDX[simple][0]
    if simple in class_index: return class_index[simple][0]
    return 'UNRESOLVED:' + simple

# supertype chain by simple names
def supers(tag):
    simple = tag.split('.')[-1]
    chain = [simple]
    seen = set()
    while simple and simple not in seen:
        seen.add(simple)
        if simple in FRAMEWORK: simple = FRAMEWORK[simple][1]
        elif simple in ANDROIDX: simple = ANDROIDX[simple][1]
        elif simple in class_index: simple = class_index[simple][1]
        else:
            if simple.startswith('AppCompat'): simple = simple[9:]
            else: simple = None
        if simple: chain.append(simple)
    return chain

def most_specific(tags):
    tags = [t for t in tags if t]
    best = 'View'
    for t in tags:
        if t == 'View': continue
        if best == 'View' or best.split('.')[-1] in supers(t): best = t
        elif t.split('.')[-1] in supers(best): pass
        else: return best, t  # conflict
    return best, None

# ---------------- sites -> layouts
class_files = collections.defaultdict(list)
for p, a in d.items():
    for c in a['classes']:
        class_files[c].append(p)

def lookups_in(p, s, e):
    return [l for l in d[p]['lookups'] if s <= l['off'] < e]

def root_casts(p, body, rootnames):
    res = []
    for m in re.finditer(r'(?<![.\w])(\w+)\s+as\??\s+([\w.]+)', body):
        if m.group(1) in rootnames: res.append(m.group(2))
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*(\w+)\b(?!\s*\()', body):
        if m.group(2) in rootnames: res.append(m.group(1))
    return [resolve_type(r, p) for r in res]

def bind_funcs(cls, fname='bind'):
    if '.' in cls: cls, fname = cls.split('.', 1)
    out = []
    for p in class_files.get(cls, []):
        for f in d[p]['funcs']:
            if f[0] == fname:
                out.append((p, f))
    return out

def param_names(code, f):
    hdr = code[f[1]:f[1] + 300]
    m = re.search(r'\(([^)]*)\)', hdr)
    names = []
    if m:
        for part in m.group(1).split(','):
            part = part.strip()
            km = re.match(r'(?:@\w+\s+)*(\w+)\s*:', part)
            jm = re.search(r'(\w+)\s*$', part)
            if km: names.append(km.group(1))
            elif jm: names.append(jm.group(1))
    return names

def expand(p, f, rootnames, depth=0):
    """views found in function f of file p: list of dict(id,type,name,children,src) + root casts"""
    code = codes[p]
    body = code[f[1]:f[2]]
    views = []
    for l in lookups_in(p, f[1], f[2]):
        v = dict(id=l['id'], type=resolve_type(l['type'], p) if l['type'] else None, name=l['name'], src=p, children=[], rtype=None, line=l['line'])
        inc = l['include']
        if not inc and l['name']:
            im = re.search(r'\b([A-Z]\w*)\s*\.\s*(bind\w*)\s*\(\s*' + re.escape(l['name']) + r'\s*\)', body)
            if im: inc = im.group(1) + '.' + im.group(2)
        if inc and depth < 4:
            v['include'] = inc
            for bp, bf in bind_funcs(inc):
                pn = param_names(codes[bp], bf)
                kids, casts = expand(bp, bf, set(pn[:1]) | {'view', 'rootView', 'root'}, depth + 1)
                v['children'] += kids
                if casts: v['rtype'] = casts[0]
        v['root'] = l['root']
        views.append(v)
    # lookups made on another looked-up view nest under it
    byname = {v['name']: v for v in views if v['name']}
    top = []
    for v in views:
        parent = byname.get(v['root'])
        if parent is not None and parent is not v and v['root'] not in rootnames:
            parent['children'].append(v)
        else:
            top.append(v)
    views = top
    casts = root_casts(p, body, rootnames)
    return views, casts

layouts = collections.defaultdict(lambda: dict(views=[], roots=[], sites=[]))
for p, a in d.items():
    code = codes[p]
    for s in a['layouts']:
        f = None
        for fn in a['funcs']:
            if fn[1] == s['fstart'] and fn[2] == s['fend']: f = fn
        if f is None: f = ['<file>', s['off'], min(len(code), s['off'] + 4000)]
        later = [t['off'] for t in a['layouts'] if t['fstart'] == s['fstart'] and t['off'] > s['off'] and t['key'] != s['key']]
        f = [f[0], s['off'], min([f[2]] + later)]
        from overrides import SPLIT_SITES
        key = next((v for (k, suf), v in SPLIT_SITES.items() if k == s['key'] and p.endswith(suf)), s['key'])
        L = layouts[key]
        L['sites'].append((p, s['line'], f[0]))
        rootnames = {s['rootvar']} if s['rootvar'] else set()
        views, casts = expand(p, f, rootnames | {'root', 'rootView', 'view', 'v', 'layout', 'inflate'})
        body = code[f[1]:f[2]]
        # bind calls on the root
        for m in re.finditer(r'(?:\b([A-Z]\w*)\s*\.\s*)?\b(bind\w*)\s*\(\s*(\w+)?', body):
            cls, fname, arg = m.group(1), m.group(2), m.group(3)
            if arg and arg not in rootnames and arg not in ('it', 'root', 'view', 'rootView', 'v', 'inflate', 'layout'): continue
            if cls is None:
                if fname != 'bind': continue
                bfs = [(p, fn) for fn in a['funcs'] if fn[0] == 'bind']
            else:
                bfs = bind_funcs(cls, fname)
            for bp, bf in bfs:
                pn = param_names(codes[bp], bf)
                vs, cs = expand(bp, bf, set(pn[:1]) | {'view', 'rootView', 'root'})
                views += vs; casts += cs
        L['views'] += views
        L['roots'] += casts

def merge_views(views, where):
    by = collections.OrderedDict()
    conflicts = []
    for v in views:
        e = by.setdefault(v['id'], dict(id=v['id'], types=[], names=[], children=[], rtypes=[], includes=[], srcs=[]))
        if v['type']: e['types'].append(v['type'])
        if v['name']: e['names'].append(v['name'])
        if v.get('rtype'): e['rtypes'].append(v['rtype'])
        if v.get('include'): e['includes'].append(v['include'])
        e['children'] += v['children']
        e['srcs'].append((v['src'], v['line']))
    out = []
    for e in by.values():
        t, c = most_specific(e['types'] + e['rtypes'])
        if c: conflicts.append((where, e['id'], e['types'] + e['rtypes']))
        kids, kc = merge_views(e['children'], where + '/' + e['id'])
        conflicts += kc
        # a container holding children must be a ViewGroup
        if kids and t in ('View', None):
            t = 'LinearLayout'
        out.append(dict(id=e['id'], type=t, names=e['names'], children=kids, includes=sorted(set(e['includes']))))
    return out, conflicts

def build():
    model = {}
    allconf = []
    for k, L in layouts.items():
        views, conf = merge_views(L['views'], k)
        allconf += conf
        roots = [r for r in L['roots'] if not r.startswith('View.')]
        rt, rc = most_specific(roots) if roots else ('LinearLayout', None)
        if rc: allconf.append((k, 'ROOT', roots))
        if rt == 'View': rt = 'LinearLayout'
        model[k] = dict(root=rt, views=views, sites=L['sites'])
    return model, allconf
