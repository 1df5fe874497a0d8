import sys, os, re, json, shutil, collections, hashlib, colorsys
sys.path.insert(0, '/tmp/res-work')
import model
from overrides import EXTRA, ROOT as ROOT_OVR, NAMES, HANDWRITTEN
OUT = sys.argv[1]
inv = json.load(open('/tmp/res-work/inventory.json'))
lib = json.load(open('/tmp/res-work/libnames.json'))
idauto = json.load(open('/tmp/res-work/idnames_auto.json'))
idcands = json.load(open('/tmp/res-work/idcands.json'))
TYPES = {0x03: 'array', 0x06: 'color', 0x08: 'drawable', 0x09: 'font', 0x0a: 'id', 0x0d: 'layout', 0x10: 'string', 0x11: 'style'}
named = {t: set(v) for t, v in inv['named'].items()}
numeric = {int(k): v for k, v in inv['numeric'].items()}
rtype = lambda v: TYPES[(v >> 16) & 0xff]
names = {}           # numeric -> name
taken = collections.defaultdict(set)
for t, ns in named.items(): taken[t] |= ns
for t, ns in lib.items(): taken[t] |= set(ns)

def snake(s):
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', s)
    s = re.sub(r'([A-Z]+)([A-Z][a-z])', r'\1_\2', s)
    return re.sub(r'_+', '_', s).lower().strip('_')

def claim(t, v, name):
    base = name; i = 2
    while name in taken[t]:
        name = f'{base}_{i}'; i += 1
    taken[t].add(name); names[v] = name
    return name

# names given in an earlier run stay (code written since may use them)
FROZEN = {int(k): v for k, v in json.load(open('/tmp/res-work/names_frozen.json')).items()} if os.path.exists('/tmp/res-work/names_frozen.json') else {}
for v, n in sorted(FROZEN.items()):
    if v in numeric and v not in names:
        if n in named.get(rtype(v), ()): names[v] = n   # the same resource the code names
        else: claim(rtype(v), v, n)
for v, n in NAMES.items():
    if v in numeric and v not in names: claim(rtype(v), v, n)
STR_NUM = {}
for line in open('/tmp/res-work/strings_num.tsv', encoding='utf-8'):
    h, n, val = line.rstrip('\n').split('\t')
    v = 0x7f100000 + int(h, 16)
    STR_NUM[n] = val
    if v in names:
        continue
    if n in named.get('string', ()):   # the code names the same string: one resource
        names[v] = n
    else:
        claim('string', v, n)

# ---------------- layouts
lm, conflicts = model.build()
def layout_name(key, L):
    p, line, func = L['sites'][0]
    cls = os.path.basename(p).split('.')[0]
    if cls.endswith('Binding') or 'binding' in p.split('/'):
        return snake(re.sub(r'Binding\d*$', '', cls)) or 'binding'
    if cls.endswith('Adapter'):
        return 'item_' + snake(cls[:-7])
    if cls.endswith('Activity'):
        return 'activity_' + snake(cls[:-8])
    if cls.endswith('Screen') or func == 'onCreateView':
        return 'screen_' + snake(re.sub(r'Screen$', '', cls))
    return 'view_' + snake(re.sub(r'View$', '', cls))
for key in sorted(lm):
    if key.isdigit() and int(key) not in names:
        claim('layout', int(key), layout_name(key, lm[key]))
for v in numeric:
    if rtype(v) == 'layout' and v not in names:
        claim('layout', v, 'layout_%x' % v)

def lname(key):
    return names[int(key)] if key.isdigit() else key

# ---------------- view trees
def to_node(t):
    idv, typ, kids = t
    return dict(id=idv, type=typ, names=[], children=[to_node(k) for k in kids], includes=[])
def merge_into(views, extra):
    byid = {v['id']: v for v in views}
    for e in extra:
        n = to_node(e)
        if n['id'] in byid:
            b = byid[n['id']]
            b['type'] = n['type'] if b['type'] in (None, 'View') else b['type']
            merge_into(b['children'], e[2])
        else:
            views.append(n); byid[n['id']] = n
trees = {}
for key in sorted(lm, key=lambda k: lname(k)):
    L = lm[key]
    views = L['views']
    merge_into(views, EXTRA.get(key, []))
    trees[key] = dict(root=ROOT_OVR.get(key, L['root']), views=views, screen=any(s[2] in ('onCreateView', 'onCreate') for s in L['sites']))
for key, extra in EXTRA.items():
    if key not in trees:
        views = []; merge_into(views, extra)
        trees[key] = dict(root=ROOT_OVR.get(key, 'LinearLayout'), views=views, screen=True)

# ---------------- id names
SHORT = {'TextView': 'text', 'ImageView': 'image', 'Button': 'button', 'EditText': 'input', 'View': 'view', 'LinearLayout': 'row',
         'ConstraintLayout': 'box', 'RelativeLayout': 'box', 'FrameLayout': 'frame', 'Guideline': 'guide', 'RecyclerView': 'list',
         'CheckBox': 'check', 'RadioButton': 'radio', 'RadioGroup': 'radios', 'NestedScrollView': 'scroll', 'ScrollView': 'scroll',
         'LinearLayoutCompat': 'row', 'CardView': 'card', 'PowerSpinnerView': 'spinner'}
def fallback_ids(key, views, counter):
    for v in views:
        idv = v['id']
        if idv.isdigit() and int(idv) not in names:
            auto = idauto.get(idv)
            if auto and auto not in taken['id']:
                claim('id', int(idv), auto)
            elif idcands.get(idv):
                claim('id', int(idv), idcands[idv][0])
            else:
                simple = (v['type'] or 'View').split('.')[-1]
                short = SHORT.get(simple, snake(simple).split('_')[-1])
                counter[short] += 1
                claim('id', int(idv), f'{lname(key)}_{short}{counter[short]}')
        fallback_ids(key, v['children'], counter)
# first pass: names found in code, second: fallbacks by layout
for idv, auto in idauto.items():
    if auto and int(idv) not in names and auto not in taken['id']:
        claim('id', int(idv), auto)
for key in sorted(trees, key=lambda k: lname(k)):
    fallback_ids(key, trees[key]['views'], collections.Counter())
for v in sorted(numeric):
    if rtype(v) == 'id' and v not in names:
        claim('id', v, 'view_%x' % v)

def idname(idv):
    if idv.startswith('R.id.'): return idv[5:]
    return names[int(idv)]

# ---------------- writers
def esc(s):
    s = s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
    s = s.replace('\\', '\\\\').replace("'", "\\'").replace('"', '\\"')
    if s.startswith('@') or s.startswith('?'): s = '\\' + s
    core = s.strip(' ')
    if core != s:
        lead = len(s) - len(s.lstrip(' ')); trail = len(s) - len(s.rstrip(' ')) if core else 0
        s = '\\u0020' * lead + core + '\\u0020' * trail
    return s

def w(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(text)

if os.path.exists(OUT): shutil.rmtree(OUT)
HEAD = '<?xml version="1.0" encoding="utf-8"?>\n'

# layouts
NOCHILD = ('RecyclerView', 'ViewPager2', 'ListView', 'Spinner', 'PowerSpinnerView', 'WebView', 'BarChart', 'LineChart')
SCROLL = ('ScrollView', 'NestedScrollView', 'HorizontalScrollView')
def is_group(tag):
    ch = model.supers(tag)
    return 'ViewGroup' in ch or any(c.endswith('Layout') for c in ch) or tag.split('.')[-1] in ('Toolbar',)
def node_xml(v, parent_tag, prev_id, depth):
    tag = v['type'] or 'View'
    if tag.startswith('UNRESOLVED:'): tag = 'View'
    kids = v['children']
    if kids and not is_group(tag):
        tag = 'LinearLayout'
    ind = '    ' * depth
    attrs = [f'android:id="@+id/{idname(v["id"])}"']
    simple = tag.split('.')[-1]
    width = 'match_parent' if (kids or simple in ('RecyclerView', 'ViewPager2', 'WebView') or simple.endswith('Layout') or simple in SCROLL or 'Chart' in simple) else 'wrap_content'
    if simple == 'Guideline':
        attrs += ['android:layout_width="wrap_content"', 'android:layout_height="wrap_content"', 'android:orientation="vertical"', 'app:layout_constraintGuide_begin="0dp"']
        return ind + f'<{tag} ' + f'\n{ind}    '.join(attrs) + ' />\n'
    attrs += [f'android:layout_width="{width}"', 'android:layout_height="wrap_content"']
    pt = parent_tag.split('.')[-1]
    if pt == 'ConstraintLayout' or 'ConstraintLayout' in model.supers(parent_tag):
        attrs.append('app:layout_constraintStart_toStartOf="parent"')
        attrs.append(f'app:layout_constraintTop_toBottomOf="@id/{prev_id}"' if prev_id else 'app:layout_constraintTop_toTopOf="parent"')
    elif pt == 'RelativeLayout' or 'RelativeLayout' in model.supers(parent_tag):
        if prev_id: attrs.append(f'android:layout_below="@id/{prev_id}"')
    if 'LinearLayout' in model.supers(tag) or simple in ('LinearLayoutCompat', 'RadioGroup'):
        attrs.append('android:orientation="vertical"')
    if simple in ('TextView', 'Button', 'EditText', 'CheckBox', 'RadioButton') or 'TextView' in model.supers(tag):
        pass
    out = ind + f'<{tag}\n{ind}    ' + f'\n{ind}    '.join(attrs)
    if kids and simple not in NOCHILD:
        out += '>\n'
        inner_tag = tag
        if simple in SCROLL and len(kids) > 1 or simple in SCROLL and kids:
            out += ind + '    <LinearLayout\n' + ind + '        android:layout_width="match_parent"\n' + ind + '        android:layout_height="wrap_content"\n' + ind + '        android:orientation="vertical">\n'
            out += children_xml(kids, 'LinearLayout', depth + 2)
            out += ind + '    </LinearLayout>\n'
        else:
            out += children_xml(kids, inner_tag, depth + 1)
        out += ind + f'</{tag}>\n'
    else:
        out += ' />\n'
    return out
def children_xml(views, parent_tag, depth):
    out = ''; prev = None
    for v in views:
        out += node_xml(v, parent_tag, prev, depth)
        if (v['type'] or '').split('.')[-1] != 'Guideline':
            prev = idname(v['id'])
    return out
written_layouts = []
for key, T in trees.items():
    name = lname(key)
    if key in HANDWRITTEN:
        w(f'{OUT}/layout/{name}.xml', HANDWRITTEN[key]); written_layouts.append(name); continue
    root = T['root'] or 'LinearLayout'
    if root.startswith('View.') or root.startswith('UNRESOLVED'): root = 'LinearLayout'
    simple = root.split('.')[-1]
    views = T['views']
    NS = 'xmlns:android="http://schemas.android.com/apk/res/android"\n    xmlns:app="http://schemas.android.com/apk/res-auto"'
    h = 'match_parent' if T['screen'] else 'wrap_content'
    if views and not is_group(root):
        root = 'LinearLayout'; simple = 'LinearLayout'
    attrs = [NS, 'android:layout_width="match_parent"', f'android:layout_height="{h}"']
    if 'LinearLayout' in model.supers(root) or simple in ('LinearLayoutCompat', 'RadioGroup'):
        attrs.append('android:orientation="vertical"')
    if not views:
        w(f'{OUT}/layout/{name}.xml', HEAD + f'<{root}\n    ' + '\n    '.join(attrs) + ' />\n')
    elif simple in SCROLL:
        w(f'{OUT}/layout/{name}.xml', HEAD + f'<{root}\n    ' + '\n    '.join(attrs) + '>\n\n    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n'
          + children_xml(views, 'LinearLayout', 2) + '    </LinearLayout>\n</' + root + '>\n')
    else:
        w(f'{OUT}/layout/{name}.xml', HEAD + f'<{root}\n    ' + '\n    '.join(attrs) + '>\n\n' + children_xml(views, root, 1) + f'</{root}>\n')
    written_layouts.append(name)

json.dump(dict(names={str(k): v for k, v in names.items()}, layouts=written_layouts), open('/tmp/res-work/gen_state.json', 'w'), indent=0)
print('layouts', len(written_layouts), 'names', len(names))

# ---------------- values
from values_data import COLORS
def humanize(name):
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1 \2', name)
    s = s.replace('_', ' ').strip()
    s = re.sub(r'\s+', ' ', s)
    words = s.split(' ')
    out = []
    for i, wd in enumerate(words):
        if wd.isupper() and len(wd) > 1: out.append(wd)
        else: out.append(wd.lower())
    s = ' '.join(out)
    return s[:1].upper() + s[1:]
STRINGS = {}
for line in open('/tmp/res-work/strings_named.tsv', encoding='utf-8'):
    n, val = line.rstrip('\n').split('\t', 1)
    STRINGS[n] = val
lines = [HEAD, '<resources>\n']
allstr = {'app_name': 'CLP'}
for n in sorted(named.get('string', ())):
    allstr[n] = STRINGS.get(n, humanize(n))
for v, n in sorted(names.items()):
    if rtype(v) == 'string':
        allstr[n] = STR_NUM.get(n) or STRINGS.get(n, humanize(n))
for n, val in sorted(allstr.items(), key=lambda x: (x[0].lower(), x[0])):
    fmt = ' formatted="false"' if '%' in val else ''
    lines.append(f'    <string name="{n}"{fmt}>{esc(val)}</string>\n')
lines.append('</resources>\n')
w(f'{OUT}/values/strings.xml', ''.join(lines))

cols = {n: COLORS.get(n) for n in named.get('color', ())}
for v, n in names.items():
    if rtype(v) == 'color': cols[n] = COLORS.get(n)
missing = [n for n, c in cols.items() if not c]
assert not missing, missing
w(f'{OUT}/values/colors.xml', HEAD + '<resources>\n' + ''.join(f'    <color name="{n}">{c}</color>\n' for n, c in sorted(cols.items(), key=lambda x: (x[0].lower(), x[0]))) + '</resources>\n')

w(f'{OUT}/values/dimens.xml', HEAD + '<resources>\n    <dimen name="button_icon_size">24dp</dimen>\n</resources>\n')

ARRAYS = {
    'arr_unwanted_success_error_message': ['No fingerprints enrolled.', 'No biometric enrolled.', 'No face enrolled.'],
    'billing_group_inputeaccount_aco_a_number_of_digits': ['Please select', '2', '3', '4', '5', '6', '7', '8', '9', '10', 'More than 10', 'Not sure'],
    'nature_service': ['Residential', 'Commercial', 'Industrial', 'Government', 'Others'],
    'preferred_bill_dates': [str(i) for i in range(1, 29)],
}
w(f'{OUT}/values/arrays.xml', HEAD + '<resources>\n' + ''.join(
    f'    <string-array name="{n}">\n' + ''.join(f'        <item>{esc(i)}</item>\n' for i in items) + '    </string-array>\n'
    for n, items in sorted(ARRAYS.items())) + '</resources>\n')

w(f'{OUT}/values/attrs.xml', HEAD + '''<resources>
    <declare-styleable name="clpTermsTextView">
        <attr name="hyperLink_space" format="boolean" />
        <attr name="has_under_line" format="boolean" />
    </declare-styleable>
    <declare-styleable name="CLPTextInput">
        <attr name="clpInputDesc" format="string" />
        <attr name="clpInputError" format="string" />
        <attr name="clpInputHint" format="string" />
        <attr name="clpInputTitle" format="string" />
        <attr name="clpInputType" format="integer" />
    </declare-styleable>
    <declare-styleable name="PaginationIndicatorView">
        <attr name="pi0_numberTipShowCount" format="integer" />
        <attr name="pi1_buttonSize" format="dimension" />
        <attr name="pi2_selectedTextColor" format="color" />
        <attr name="pi3_textSize" format="dimension" />
        <attr name="pi4_normalTextColor" format="color" />
    </declare-styleable>
</resources>
''')

# styles
THEMES = {
    'AppTheme': ('Theme.AppCompat.Light.NoActionBar', []),
    'DialogTheme': ('Theme.AppCompat.Light.Dialog', [('android:windowNoTitle', 'true')]),
    'WheelAlertDialogTheme': ('Theme.AppCompat.Light.Dialog', [('android:windowNoTitle', 'true')]),
    'BottomSheetDialogTheme': ('Theme.AppCompat.Light.Dialog', [('android:windowNoTitle', 'true')]),
    'FullScreenDialogStyle': ('Theme.AppCompat.Light.NoActionBar', [('android:windowIsFloating', 'false'), ('android:windowBackground', '@color/white')]),
}
WINDOW_ANIM = {'AppTheme_Slide_Right': [('android:windowEnterAnimation', '@anim/slide_in_right'), ('android:windowExitAnimation', '@anim/slide_out_left')]}
def text_style(n):
    items = []
    m = re.findall(r'(?<![A-Za-z])H(\d+)|(\d+)sp|(?:Medium|Bold|Regular|Black|Heavy|Light|avenir\w*?|SemiBold|Body|_)(\d{2})(?!\d)', n)
    size = None
    for a, b, c in m:
        x = int(a or b or c)
        if 10 <= x <= 34: size = x; break
        if a and 1 <= x <= 6: size = {1: 28, 2: 24, 3: 20, 4: 18, 5: 16, 6: 14}[x]; break
    if size is None:
        size = 20 if re.search(r'Title|Large|Header', n) else 12 if re.search(r'Caption|Badge|Hint|Small|S$|Tip', n) else 16 if re.search(r'L$|Button', n) else 14
    items.append(('android:textSize', f'{size}sp'))
    low = n.lower()
    if re.search(r'bold|heavy|black\d|blackunderline|h\d|semi|title', low) and 'blackunderline' not in low:
        items.append(('android:textStyle', 'bold'))
    col = '#212121'
    for k, c in (('gray', '#757575'), ('grey', '#757575'), ('dark_slate', '#37474F'), ('dark_blue', '#0D2F6B'), ('blue', '#1A499C'),
                 ('orange', '#EF6C00'), ('aurora', '#2E7D32'), ('error', '#D32F2F'), ('link', '#1565C0'), ('hint', '#9E9E9E'),
                 ('subtitle', '#616161'), ('caption', '#757575'), ('secondary', '#616161'), ('badge', '#37474F')):
        if k in low: col = c; break
    if 'buttontext' in low or 'button_text' in low: col = '#C62828' if 'error' in low else '#1A499C'
    items.append(('android:textColor', col))
    if 'underline' in low: pass
    return items
styles = set(named.get('style', ())) | {n for v, n in names.items() if rtype(v) == 'style'} | {'AppTheme'}
out = [HEAD, '<resources>\n']
for n in sorted(styles, key=lambda x: (x.lower(), x)):
    if n in THEMES:
        parent, items = THEMES[n]
    elif n in WINDOW_ANIM:
        parent, items = '', WINDOW_ANIM[n]
    else:
        parent, items = '', text_style(n)
    out.append(f'    <style name="{n}" parent="{parent}">' + ('\n' if items else ''))
    for k, val in items:
        out.append(f'        <item name="{k}">{val}</item>\n')
    out.append(('    ' if items else '') + '</style>\n')
out.append('</resources>\n')
w(f'{OUT}/values/styles.xml', ''.join(out))

# ids
ids = set(named.get('id', ())) | {n for v, n in names.items() if rtype(v) == 'id'}
ids -= set(lib.get('id', []))  # the libraries define these already
w(f'{OUT}/values/ids.xml', HEAD + '<resources>\n' + ''.join(f'    <item name="{n}" type="id" />\n' for n in sorted(ids, key=lambda x: (x.lower(), x))) + '</resources>\n')

# public
pub = [HEAD, '<resources>\n']
for v in sorted(names):
    if rtype(v) == 'string' and names[v] not in allstr: continue
    pub.append(f'    <public type="{rtype(v)}" name="{names[v]}" id="0x{v:08x}" />\n')
pub.append('</resources>\n')
w(f'{OUT}/values/public.xml', ''.join(pub))

# ---------------- drawables
def hue_color(name, s=0.55, l=0.45):
    h = int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 65535.0
    r, g, b = colorsys.hls_to_rgb(h, l, s)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))
def shape(fill, stroke=None, radius=None, oval=False, size=None):
    x = '<shape xmlns:android="http://schemas.android.com/apk/res/android"' + (' android:shape="oval"' if oval else '') + '>\n'
    x += f'    <solid android:color="{fill}" />\n'
    if stroke: x += f'    <stroke android:width="1dp" android:color="{stroke}" />\n'
    if radius: x += f'    <corners android:radius="{radius}" />\n'
    if size: x += f'    <size android:width="{size}" android:height="{size}" />\n'
    return x + '</shape>\n'
def drawable_xml(n):
    low = n.lower()
    if re.search(r'select|seletor|checkbox|click|color_change', low) and not re.search(r'_selected$|unselected', low):
        on = hue_color(n, 0.6, 0.45); off = '#E0E0E0'
        return ('<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                f'    <item android:state_checked="true">\n        <shape android:shape="oval"><solid android:color="{on}" /><size android:width="20dp" android:height="20dp" /></shape>\n    </item>\n'
                f'    <item android:state_selected="true">\n        <shape><solid android:color="{on}" /><corners android:radius="8dp" /></shape>\n    </item>\n'
                f'    <item android:state_pressed="true">\n        <shape><solid android:color="{on}" /><corners android:radius="8dp" /></shape>\n    </item>\n'
                f'    <item android:state_focused="true">\n        <shape><solid android:color="#FFFFFF" /><stroke android:width="2dp" android:color="{on}" /><corners android:radius="8dp" /></shape>\n    </item>\n'
                f'    <item>\n        <shape><solid android:color="#FFFFFF" /><stroke android:width="1dp" android:color="{off}" /><corners android:radius="8dp" /><size android:width="20dp" android:height="20dp" /></shape>\n    </item>\n'
                '</selector>\n')
    is_icon = re.search(r'^(ic_|icon|img_|uxcl_)|_icon$|_image$|image_|placeholder|splash|vector|velvivel_icon|zcard|^link$|^alert_|chatbot|hkid_together|_img$|no_media|chart_circle|profile_tip|rating|count$', low) and not re.search(r'_bg$|^bg_|background', low)
    if is_icon:
        big = re.search(r'banner|splash|placeholder|landscape|image_placeholder|hkid|zcard|sample|welcome_guide|lucky_draw', low)
        size = '120dp' if big else '24dp'
        return shape(hue_color(n, 0.6, 0.45), oval=not big, size=size, radius=None if not big else '4dp')
    # backgrounds: light fill, coloured outline
    if re.search(r'error|red|fail|alert', low): fill, stroke = '#FFEBEE', '#D32F2F'
    elif re.search(r'success|green', low): fill, stroke = '#E8F5E9', '#2E7D32'
    elif re.search(r'disable|inactive|unselected|grey|gray|default|none|placeholder', low): fill, stroke = '#EEEEEE', '#BDBDBD'
    elif re.search(r'_selected|selected_|active|primary|blue', low): fill, stroke = '#DCE8FA', '#1A499C'
    elif re.search(r'orange|yellow|warn|pending', low): fill, stroke = '#FFF3E0', '#EF6C00'
    elif re.search(r'shadow|transparent', low): fill, stroke = '#22000000', None
    else:
        fill, stroke = '#FAFAFA', hue_color(n, 0.5, 0.5)
    oval = bool(re.search(r'oval|circle|round$|dot', low))
    return shape(fill, stroke, None if oval else '8dp', oval=oval)
draws = set(named.get('drawable', ())) | {n for v, n in names.items() if rtype(v) == 'drawable'}
for n in sorted(draws):
    w(f'{OUT}/drawable/{n}.xml', HEAD + drawable_xml(n))

# ---------------- anims
w(f'{OUT}/anim/slide_in_right.xml', HEAD + '<translate xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="250"\n    android:fromXDelta="100%p"\n    android:toXDelta="0" />\n')
w(f'{OUT}/anim/slide_out_left.xml', HEAD + '<translate xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="250"\n    android:fromXDelta="0"\n    android:toXDelta="-100%p" />\n')
for n in named.get('anim', ()):
    assert os.path.exists(f'{OUT}/anim/{n}.xml'), n

# ---------------- fonts
FONT_DIR = '/tmp/res-work/fonts'
fonts = set(named.get('font', ())) | {n for v, n in names.items() if rtype(v) == 'font'}
os.makedirs(f'{OUT}/font', exist_ok=True)
for n in sorted(fonts):
    bold = re.search(r'bold|medium|semi', n)
    shutil.copy(f'{FONT_DIR}/{"bold" if bold else "regular"}.ttf', f'{OUT}/font/{n}.ttf')

# ---------------- mipmap
os.makedirs(f'{OUT}/mipmap', exist_ok=True)
shutil.copy('/work/main/src/main/res/mipmap/appicon.png', f'{OUT}/mipmap/appicon.png')

# ---------------- kept from the first res
os.makedirs(f'{OUT}/xml', exist_ok=True)
shutil.copy('/work/main/src/main/res/xml/file_paths.xml', f'{OUT}/xml/file_paths.xml')
print('strings', len(allstr), 'colors', len(cols), 'styles', len(styles), 'ids', len(ids), 'drawables', len(draws), 'fonts', len(fonts))
