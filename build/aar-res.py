"""Copies each unpacked AAR's res/ folder to target/aar-res/<aar>/ in the form that Debian's aapt (aapt 1)
and its framework-res.apk (API 29) read: <id name=".."/> becomes <item type="id" name=".."/>, aapt2's
<macro> values are put in place of their @macro/ references, an attribute named twice in one
declare-styleable is kept once, a fractional dimen is written as an item, framework attributes lose the format that they are redeclared with,
layouts declare the ids that they refer to, framework attributes that API 29 lacks are dropped (a styleable keeps them as local android_X attributes), and folders for API levels above 29 are left out.
Prints the copied folders, one a line."""
import os, re, shutil, sys

src_root, dst_root = sys.argv[1], sys.argv[2]
framework_attrs = set(open(sys.argv[3]).read().split())
shutil.rmtree(dst_root, ignore_errors=True)

missing_framework_attrs = set()

def drop_unknown_framework_attrs(text):
    # A styleable keeps its entry under a local attribute android_X, so that its R field
    # (Styleable_android_X), which the library's classes read, exists.
    def styleable_entry(m):
        if m.group(1) in framework_attrs:
            return m.group(0)
        missing_framework_attrs.add(m.group(1))
        return m.group(0).replace('android:', 'android_')
    known = lambda m: m.group(0) if m.group(1) in framework_attrs else ''
    text = re.sub(r'<attr name="android:(\w+)"\s*/>', styleable_entry, text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', known, text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in framework_attrs or m.group(1) == 'id' else '', text)
macros = {}
for aar in sorted(os.listdir(src_root)):
    values = os.path.join(src_root, aar, 'res', 'values', 'values.xml')
    if os.path.exists(values):
        for name, body in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values, encoding='utf-8').read()):
            macros[name] = body.strip()

def resolve(text):
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return text

def dedupe_styleables(text):
    def one(m):
        seen = set()
        def attr(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"(?:\s*/>|[^>]*>.*?</attr>)', attr, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable .*?</declare-styleable>', one, text, flags=re.S)

for aar in sorted(os.listdir(src_root)):
    res = os.path.join(src_root, aar, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    dst = os.path.join(dst_root, aar)
    if not os.path.isdir(dst):
        shutil.copytree(res, dst, ignore=lambda d, names: [n for n in names if re.search(r'-v(\d+)$', n) and int(re.search(r'-v(\d+)$', n).group(1)) > 29])
        for folder, _, files in os.walk(dst):
            for f in files:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(folder, f)
                text = open(p, encoding='utf-8').read()
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
                new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
                new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
                new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
                if os.path.basename(folder).startswith('layout'):
                    new = new.replace('"@id/', '"@+id/')
                new = drop_unknown_framework_attrs(dedupe_styleables(resolve(new)))
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)
    print(os.path.abspath(dst))

if missing_framework_attrs:
    compat = os.path.join(dst_root, 'framework-attrs-compat', 'values')
    os.makedirs(compat, exist_ok=True)
    with open(os.path.join(compat, 'attrs.xml'), 'w', encoding='utf-8') as out:
        out.write('<resources>\n')
        for name in sorted(missing_framework_attrs):
            out.write('    <attr name="android_%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>\n' % name)
        out.write('</resources>\n')
    print(os.path.abspath(os.path.dirname(compat)))
