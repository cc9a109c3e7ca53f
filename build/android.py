#!/usr/bin/env python3
"""Build step: takes classes.jar and res/ out of the AARs, runs Debian's aapt over the app's and the
libraries' resources, and adds R.ViewIds (the same constants as R.id). Usage: android.py LOCAL_REPO"""
import io, os, re, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
REPO = sys.argv[1]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP = 'com.t20000.lvji'
# com.t20000.lvji.base.R is imported by widget/TopBarView and widget/CustomIndicator
EXTRA = ['com.t20000.lvji.base']
AARS = [
    'com.android.support:%s:28.0.0' % a for a in (
        'appcompat-v7', 'cardview-v7', 'recyclerview-v7', 'support-compat', 'support-core-ui',
        'support-core-utils', 'support-fragment', 'support-vector-drawable', 'animated-vector-drawable',
        'loader', 'viewpager', 'coordinatorlayout', 'drawerlayout', 'slidingpanelayout', 'customview',
        'swiperefreshlayout', 'asynclayoutinflater', 'documentfile', 'localbroadcastmanager', 'print',
        'interpolator', 'versionedparcelable', 'cursoradapter')
] + [
    'android.arch.lifecycle:runtime:1.1.1', 'android.arch.lifecycle:livedata-core:1.1.1',
    'android.arch.lifecycle:livedata:1.1.1', 'android.arch.lifecycle:viewmodel:1.1.1',
    'android.arch.core:runtime:1.1.1', 'com.jakewharton:butterknife:8.8.1',
    'com.liulishuo.filedownloader:library:1.7.7', 'de.hdodenhof:circleimageview:2.2.0',
    'com.github.chrisbanes.photoview:library:1.2.4', 'id.zelory:compressor:2.1.0',
    'com.squareup.leakcanary:leakcanary-android-no-op:1.5.4',
    'com.tencent.mm.opensdk:wechat-sdk-android-without-mta:6.8.0',
]


# Robolectric's own AARs, on the test class path only
TEST_AARS = ['androidx.test:monitor:1.8.0', 'androidx.test.espresso:espresso-idling-resource:3.7.0']


def aar_path(coord):
    g, a, v = coord.split(':')
    return os.path.join(REPO, g.replace('.', '/'), a, v, '%s-%s.aar' % (a, v))


def newer(out, inputs):
    if not os.path.exists(out):
        return True
    t = os.path.getmtime(out)
    return any(os.path.getmtime(os.path.join(r, f)) > t
               for i in inputs for r, _, fs in os.walk(i) for f in fs) or \
        any(os.path.getmtime(i) > t for i in inputs if os.path.isfile(i))


def unpack():
    jar = os.path.join(TARGET, 'aar-jars', 'aars.jar')
    os.makedirs(os.path.dirname(jar), exist_ok=True)
    res_dirs, packages = [], []
    seen = set()
    stamp = os.path.join(TARGET, 'aar-list.txt')
    fresh = not os.path.exists(jar) or not os.path.exists(stamp) or open(stamp).read() != '\n'.join(AARS)
    out = zipfile.ZipFile(jar, 'w', zipfile.ZIP_DEFLATED) if fresh else None
    for coord in AARS:
        name = coord.split(':')[1] + '-' + coord.split(':')[0].split('.')[-1]
        dest = os.path.join(TARGET, 'aar-res', name)
        with zipfile.ZipFile(aar_path(coord)) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            pkg = re.search(r'package="([\w.]+)"', manifest).group(1)
            res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            if res:
                if not os.path.isdir(dest):
                    z.extractall(dest, res)
                res_dirs.append(os.path.join(dest, 'res'))
                packages.append(pkg)
            if out:
                jars = ['classes.jar'] + [n for n in z.namelist() if n.startswith('libs/') and n.endswith('.jar')]
                for j in jars:
                    if j not in z.namelist():
                        continue
                    tmp = os.path.join(TARGET, 'aar-tmp.jar')
                    with open(tmp, 'wb') as f:
                        f.write(z.read(j))
                    with zipfile.ZipFile(tmp) as cj:
                        for e in cj.namelist():
                            if e in seen or e.endswith('/') or e.startswith('META-INF/'):
                                continue
                            seen.add(e)
                            out.writestr(e, cj.read(e))
                    os.remove(tmp)
    if out:
        out.close()
        with open(stamp, 'w') as f:
            f.write('\n'.join(AARS))
    return res_dirs, packages


def unpack_test():
    jar = os.path.join(TARGET, 'android-test', 'test-aars.jar')
    if os.path.exists(jar):
        return
    os.makedirs(os.path.dirname(jar), exist_ok=True)
    with zipfile.ZipFile(jar, 'w') as out:
        for coord in TEST_AARS:
            with zipfile.ZipFile(aar_path(coord)) as z, zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))) as cj:
                for e in cj.namelist():
                    if not e.endswith('/') and not e.startswith('META-INF/'):
                        out.writestr(e, cj.read(e))


def add_view_ids(r_java):
    s = open(r_java, encoding='utf-8').read()
    if 'class ViewIds' in s:
        return
    m = re.search(r'(    public static final class id \{\n)(.*?\n    \})', s, re.S)
    block = '    public static final class ViewIds {\n' + m.group(2) + '\n'
    s = s[:m.end()] + '\n' + block + s[m.end():]
    open(r_java, 'w', encoding='utf-8').write(s)


def aapt(res_dirs, packages):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    apk = os.path.join(TARGET, 'android-config', 'resources.ap_')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    r_java = os.path.join(gen, APP.replace('.', '/'), 'R.java')
    if not newer(r_java, [app_res, manifest, assets] if os.path.isdir(assets) else [app_res, manifest]):
        return
    os.makedirs(gen, exist_ok=True)
    os.makedirs(os.path.dirname(apk), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk, '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(EXTRA + sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    add_view_ids(r_java)
    props = os.path.join(TARGET, 'android-config', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (apk, manifest, APP))
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % assets)


if __name__ == '__main__':
    aapt(*unpack())
    unpack_test()
