# shared: read sources, strip comments, split into functions
import os, re, json
ROOT = '/work/main/src/main/java'
def strip_comments(text):
    out = []; i = 0; n = len(text)
    while i < n:
        c = text[i]
        if text.startswith('//', i):
            j = text.find('\n', i); j = n if j < 0 else j
            out.append(' ' * (j - i)); i = j
        elif text.startswith('/*', i):
            j = text.find('*/', i + 2); j = n if j < 0 else j + 2
            out.append(re.sub(r'[^\n]', ' ', text[i:j])); i = j
        elif c == '"':
            if text.startswith('"""', i):
                j = text.find('"""', i + 3); j = n if j < 0 else j + 3
            else:
                j = i + 1
                while j < n and text[j] != '"' and text[j] != '\n':
                    if text[j] == '\\': j += 1
                    j += 1
                j += 1
            out.append(text[i:j]); i = j
        elif c == "'" and re.match(r"'(\\.|[^'\\])'", text[i:i+4]):
            m = re.match(r"'(\\.|[^'\\])'", text[i:i+4]); out.append(m.group()); i += len(m.group())
        else:
            out.append(c); i += 1
    return ''.join(out)

def files():
    for dp, _, fs in os.walk(ROOT):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                yield os.path.join(dp, f)

FUN_KT = re.compile(r'\bfun\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)\s*\(')
FUN_JAVA = re.compile(r'^\s*(?:@\w+\s+)*(?:(?:public|private|protected|static|final|synchronized|abstract|native)\s+)*(?:<[^>]*>\s*)?[\w.<>\[\], ?]+\s+(\w+)\s*\([^;{]*\)?\s*(?:throws [\w., ]+)?\s*\{?\s*$', re.M)

def functions(code, is_java):
    """list of (name, start_offset, end_offset) with nested allowed"""
    res = []
    pat = FUN_JAVA if is_java else FUN_KT
    for m in pat.finditer(code):
        name = m.group(1)
        if name in ('if', 'for', 'while', 'switch', 'catch', 'return', 'new', 'else', 'synchronized'):
            continue
        # find body start: first '{' or '=' at paren depth 0 after header
        i = m.end() - 1 if code[m.end()-1] == '(' else code.find('(', m.start())
        depth = 0; j = i
        while j < len(code):
            ch = code[j]
            if ch == '(': depth += 1
            elif ch == ')':
                depth -= 1
                if depth == 0: break
            j += 1
        k = j + 1
        while k < len(code) and code[k] not in '{=;\n' : k += 1
        # allow return type lines
        mm = re.compile(r'[{=;]').search(code, j + 1)
        if not mm: continue
        if mm.group() == ';': continue
        if mm.group() == '=' and not is_java:
            # expression body until next blank-line-ish: take until next 'fun ' or end
            nxt = pat.search(code, mm.end())
            end = nxt.start() if nxt else len(code)
            res.append((name, m.start(), end)); continue
        if mm.group() == '=':
            continue
        b = mm.start(); depth = 0; e = b
        while e < len(code):
            if code[e] == '{': depth += 1
            elif code[e] == '}':
                depth -= 1
                if depth == 0: break
            e += 1
        res.append((name, m.start(), e + 1))
    return res

def blocks(code):
    res = []
    for m in re.finditer(r'\binit\s*\{|\bconstructor\s*\([^{]*?\)\s*(?::\s*\w+\([^{]*?\)\s*)?\{', code):
        b = code.index('{', m.start()); depth = 0; e = b
        while e < len(code):
            if code[e] == '{': depth += 1
            elif code[e] == '}':
                depth -= 1
                if depth == 0: break
            e += 1
        res.append(('init', m.start(), e + 1))
    return res

def innermost(funcs, off):
    best = None
    for f in funcs:
        if f[1] <= off < f[2] and (best is None or f[1] >= best[1]):
            best = f
    return best
