#!/usr/bin/env python3
"""Maintenance tool: finds the given files that do not compile yet (javac to a fixpoint, no implicit
sourcepath) and writes them as the explicit exclude list in pom.xml. Run after `mvn generate-sources`."""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
cp = subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=/dev/stdout',
                     '-Dmdep.includeScope=compile'], stdout=subprocess.PIPE, text=True).stdout
cp = ':'.join(p for p in re.sub(r'\x1b\[[0-9;]*m', '', cp).strip().split(':') if p.endswith('.jar')) + ':target/aar-jars/aars.jar'
roots = ['src/main/java', 'stubs/src/main/java', 'target/generated-sources/r']
files = sorted(os.path.join(r, f) for root in roots if os.path.isdir(root)
               for r, _, fs in os.walk(root) for f in fs if f.endswith('.java'))
out = set()
while True:
    with tempfile.TemporaryDirectory() as d:
        with open(d + '/files', 'w') as f:
            f.write('\n'.join(x for x in files if x not in out))
        r = subprocess.run(['javac', '-J-Xmx3g', '-source', '8', '-target', '8', '-nowarn', '-Xlint:none',
                            '-Xmaxerrs', '1000000', '-proc:none', '-encoding', 'UTF-8', '-cp', cp,
                            '-sourcepath', '', '-d', d + '/c', '@' + d + '/files'],
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stdout, re.M))
    if not bad:
        break
    stray = [b for b in bad if not b.startswith('src/main/java/')]
    if stray:
        print('files outside src/main/java fail; fix them first:', *sorted(stray)[:20], sep='\n  ')
        sys.exit(1)
    out |= bad
    print('round: %d failing, %d out' % (len(bad), len(out)))
pom = open('pom.xml', encoding='utf-8').read()
lines = ''.join('            <exclude>%s</exclude>\n' % x[len('src/main/java/'):] for x in sorted(out))
pom = re.sub(r'(<!-- OUT-OF-BUILD[^\n]*\n)(?:\s*<exclude>[^<]*</exclude>\n)*', lambda m: m.group(1) + lines, pom)
open('pom.xml', 'w', encoding='utf-8').write(pom)
print('%d of %d files out of the build' % (len(out), len(files)))
