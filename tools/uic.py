#!/usr/bin/env python3
"""Turns the text layouts SRC_DIR/N.txt into OUT_DIR/N.ui, the /ui/N.ui that UIHandler loads and
com.hz.ui.XmlParse reads. Usage: uic.py SRC_DIR OUT_DIR (the build runs it on src/main/ui).

A layout holds one widget or one record a line; indentation nests. A widget line is a type (TYPES)
and its attribute slots as NAME=INT (SLOTS, GWidget's GW_VM_ names; event_type is the event type
the code looks the widget up by). The deeper lines under it are its records, named after XmlParse's
ATTR_SET_ constants (OPS) with their operands, and its child widgets. Top-level lines starting with
`lib` are the widget library (addlib's index counts them from 0); the one other top-level widget is
the frame. Operands: numbers (0x.. allowed), "strings", true/false, [int, ...], ["str", ...].
A record is refused where XmlParse would not read it for that widget. # starts a comment."""
import json, re, struct, sys
from pathlib import Path

TYPES = {'icon': 1, 'gameicon': 2, 'imagenumber': 3, 'label': 4, 'pixellabel': 5, 'scrollbar': 6,
         'gamebar': 7, 'spinner': 8, 'container': 50, 'linepanel': 51, 'textarea': 52, 'window': 53}
# the classes (instanceof) of each widget type
IS = {'pixellabel': {'label'}, 'linepanel': {'container'}, 'textarea': {'container', 'linepanel'},
      'window': {'container', 'linepanel'}}
# GWidget.GW_VM_ slots 0..20, the attribute block
SLOTS = ('sys_type type x y w h xx yy border_left border_top border_right border_bottom max_width'
         ' min_width max_height min_height java_gwidget offset_x offset_y event_type event_setting').split()
# record: (opcode, {class the widget must be: operands}); operands: b byte, s short, i int,
# z boolean, u string, a int array, A string array; the first class that matches decides
ANY = None
OPS = {
    'border': (0, {ANY: 'bbbb'}), 'bounds': (1, {ANY: 'iiii'}), 'layoutmode': (2, {'container': 'iiiiii'}),
    'focuscolortable': (3, {ANY: 'a'}), 'noneedlayout': (4, {ANY: 'z'}), 'pos': (5, {ANY: 'ii'}),
    'minsize': (6, {ANY: 'ii'}), 'maxsize': (7, {ANY: 'ii'}), 'offsetxy': (8, {ANY: 'ii'}),
    'size': (9, {ANY: 'ii'}),
    'data_linepanel': (11, {'linepanel': 'aiii', 'label': 'uiii'}),
    'data_label': (12, {'linepanel': 'aiii', 'label': 'uiii'}),
    'back_label': (13, {'textarea': 'ais', 'label': 'aiss'}),
    'back_textarea': (14, {'textarea': 'ais', 'label': 'aiss'}),
    'data_icon': (15, {'icon': 'iiii'}), 'background_label': (16, {'label': 'iiii'}),
    'font': (17, {'pixellabel': 'b'}), 'linecolortable': (18, {'label': 'az'}),
    'addlib': (19, {'container': 'iiaAa'}), 'background_gameicon': (21, {'gameicon': 'iii'}),
    'data_gameicon': (22, {'gameicon': 'izz'}), 'bordercolor': (23, {'label': 'i'}),
    'bgcolor': (24, {'gamebar': 'iii'}), 'fgcolor': (25, {'gamebar': 'iii'}), 'value': (26, {'gamebar': 'ii'}),
    'data_textarea': (27, {'textarea': 'uiiz'}), 'linecolor': (28, {'textarea': 'i'}),
    'add_scrollbar': (29, {'container': 'biiii'}), 'window_child_foucs': (30, {'window': 'i'}),
    'icon_num_data': (31, {'icon': 'iiiii'}), 'underlinecolor': (32, {'linepanel': 'i'}),
    'left_right_bg_color_disable': (33, {'label': 'z', 'linepanel': 'z'}),
    'line_space': (34, {'textarea': 'i'}), 'select_bordercolor': (35, {'label': 'i'}),
    'shade_color_table': (36, {ANY: 'a'}), 'focus_shade_color_table': (37, {ANY: 'a'}),
    'pixel_color_table': (38, {'pixellabel': 'a'}), 'focus_pixel_color_table': (39, {'pixellabel': 'a'}),
    'imgnumber_data': (40, {'imagenumber': 'iii'}), 'imgnumber_string': (41, {'imagenumber': 'u'}),
    'colortable': (42, {ANY: 'a'}), 'fragmenttable': (43, {ANY: 'a'}), 'focusfragmenttable': (44, {ANY: 'a'}),
    'data_spinner': (45, {'spinner': 'iiii'}), 'gamebar_type': (46, {'gamebar': 'iii'}),
    'label_status': (47, {'label': 'i'}), 'draw_view_image': (48, {'linepanel': 'z'}),
}
TOKEN = re.compile(r'\s*(?:(#.*)|("(?:[^"\\]|\\.)*")|(\[(?:[^\]"]|"(?:[^"\\]|\\.)*")*\])|([^\s"\[]+))')


class Error(Exception):
    pass


def tokens(line):
    out, pos = [], 0
    while pos < len(line.rstrip()):
        m = TOKEN.match(line, pos)
        if not m or m.end() == pos:
            raise Error('cannot read %r' % line[pos:])
        if m.group(1):
            break
        out.append(m.group(2) or m.group(3) or m.group(4))
        pos = m.end()
    return out


def utf(s):
    # DataInputStream.readUTF: a two-byte length, then modified UTF-8 of the UTF-16 units
    units = struct.unpack('>%dH' % (len(s.encode('utf-16-be')) // 2), s.encode('utf-16-be'))
    b = bytearray()
    for c in units:
        if 0 < c < 0x80:
            b.append(c)
        elif c < 0x800:
            b += bytes((0xc0 | c >> 6, 0x80 | c & 0x3f))
        else:
            b += bytes((0xe0 | c >> 12, 0x80 | c >> 6 & 0x3f, 0x80 | c & 0x3f))
    if len(b) > 0xffff:
        raise Error('string too long')
    return struct.pack('>H', len(b)) + b


def num(tok, lo, hi):
    try:
        v = int(tok, 0)
    except ValueError:
        raise Error('not a number: %s' % tok)
    if not lo <= v <= hi:
        raise Error('%s out of range' % tok)
    return v


def operand(code, tok):
    if code == 'b':
        return struct.pack('>B', num(tok, -128, 255) & 0xff)
    if code == 's':
        return struct.pack('>H', num(tok, -32768, 65535) & 0xffff)
    if code == 'i':
        return struct.pack('>I', num(tok, -2**31, 2**32 - 1) & 0xffffffff)
    if code == 'z':
        if tok not in ('true', 'false'):
            raise Error('not true/false: %s' % tok)
        return bytes((tok == 'true',))
    if code == 'u':
        if not tok.startswith('"'):
            raise Error('not a "string": %s' % tok)
        return utf(json.loads(tok))
    if not tok.startswith('['):
        raise Error('not an [array]: %s' % tok)
    if code == 'A':
        items = [utf(s) for s in json.loads(tok)]
    else:
        items = [operand('i', t) for t in re.split(r'[\s,]+', tok[1:-1].strip()) if t]
    if len(items) > 255:
        raise Error('array longer than 255')
    return bytes((len(items),)) + b''.join(items)


def count(n, what):
    if n > 127:
        raise Error('more than 127 %s' % what)
    return bytes((n,))


class Widget:
    def __init__(self, toks):
        self.kind = toks[0]
        self.classes = {self.kind} | IS.get(self.kind, set())
        self.attrs, self.funcs, self.children = [], [], []
        for t in toks[1:]:
            k, eq, v = t.partition('=')
            if not eq or k not in SLOTS:
                raise Error('not an attribute (%s=N): %s' % ('|'.join(SLOTS), t))
            self.attrs.append(struct.pack('>b', SLOTS.index(k)) + operand('i', v))

    def func(self, toks):
        if toks[0] not in OPS:
            raise Error('unknown widget or record: %s' % toks[0])
        op, forms = OPS[toks[0]]
        form = next((f for c, f in forms.items() if c is ANY or c in self.classes), None)
        if form is None:
            raise Error('XmlParse reads %s only for %s, not %s' % (toks[0], '/'.join(forms), self.kind))
        if len(toks) - 1 != len(form):
            raise Error('%s takes %d operands (%s)' % (toks[0], len(form), form))
        self.funcs.append(bytes((op,)) + b''.join(operand(c, t) for c, t in zip(form, toks[1:])))

    def bytes(self):
        return (bytes((TYPES[self.kind],)) + count(len(self.attrs), 'attributes') + b''.join(self.attrs)
                + count(len(self.funcs), 'records') + b''.join(self.funcs)
                + count(len(self.children), 'children') + b''.join(c.bytes() for c in self.children))


def compile_layout(text):
    libs, roots, stack = [], [], []  # stack of (indent, widget)
    for n, line in enumerate(text.splitlines(), 1):
        try:
            toks = tokens(line)
            if not toks:
                continue
            indent = len(line) - len(line.lstrip(' '))
            while stack and stack[-1][0] >= indent:
                stack.pop()
            lib = not stack and toks[0] == 'lib'
            if lib:
                toks = toks[1:]
            if toks and toks[0] in TYPES:
                w = Widget(toks)
                if stack:
                    stack[-1][1].children.append(w)
                else:
                    (libs if lib else roots).append(w)
                stack.append((indent, w))
            elif stack:
                stack[-1][1].func(toks)
            else:
                raise Error('a record outside any widget')
        except Error as e:
            raise Error('line %d: %s' % (n, e))
    if len(roots) != 1:
        raise Error('one root widget needed, found %d' % len(roots))
    return count(len(libs), 'library widgets') + b''.join(w.bytes() for w in libs) + roots[0].bytes()


def main(src, out):
    Path(out).mkdir(parents=True, exist_ok=True)
    for f in sorted(Path(src).glob('*.txt')):
        try:
            data = compile_layout(f.read_text(encoding='utf-8'))
        except Error as e:
            sys.exit('%s: %s' % (f, e))
        (Path(out) / (f.stem + '.ui')).write_bytes(data)


if __name__ == '__main__':
    main(*sys.argv[1:])
