#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin) before javac.

It puts the classes of the unpacked AARs on the class path, links the app's and the libraries'
resources with Debian's aapt (v1) into the table Robolectric loads, generates the library R
classes, and writes Robolectric's test_config.properties. The hand-written
src/main/java/com/example/projectcollection2/R.java is the source of truth for the app's ids:
every resource the project defines is pinned to the id R.java names through a generated
public.xml.

Usage: resources.py <target dir> <framework-res.apk>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET, FRAMEWORK = sys.argv[1], sys.argv[2]
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PACKAGE = "com.example.projectcollection2"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src/main/res")
R_JAVA = os.path.join(BASE, "src/main/java/com/example/projectcollection2/R.java")
WORK = os.path.join(TARGET, "res-build")
GEN = os.path.join(TARGET, "generated-sources/r")
# Type ids R.java gives; every other type in the table is pinned to a free one, so that none
# lands on 0x01, which aapt v1 reserves for attr.
FREE_TYPE_IDS = [t for t in range(2, 0x30) if t not in (0x04, 0x06, 0x08, 0x0a, 0x0d, 0x0f, 0x11, 0x12, 0x13, 0x15, 0x16)]


def unpack(aar_root):
    for aar in glob.glob(os.path.join(aar_root, "*.aar")):
        with zipfile.ZipFile(aar) as z:
            z.extractall(aar[:-len(".aar")])


def extract_classes(aar_root, out):
    for aar in sorted(glob.glob(os.path.join(aar_root, "*/"))):
        for jar in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs/*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(out)


def library_res():
    """Copies each library's res/ with the aapt2-only syntax rewritten; returns dirs, packages, ids."""
    dirs, packages, ids = [], [], set()
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar/main/*/"))):
        res = os.path.join(aar, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        manifest = open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        out = os.path.join(WORK, "lib", os.path.basename(os.path.dirname(aar)))
        shutil.rmtree(out, ignore_errors=True)
        shutil.copytree(res, out)
        for path in glob.glob(os.path.join(out, "*/*.xml")):
            text = open(path, encoding="utf-8").read()
            ids.update(re.findall(r'"@\+?id/([\w.]+)"', text))
            if os.path.basename(os.path.dirname(path)).startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                open(path, "w", encoding="utf-8").write(text)
        dirs.append(out)
    return dirs, packages, ids


def read_r_java():
    """Returns {type: {field name: id}} for the int fields of the hand-written R."""
    table, kind = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static int (\w+) = (\d+);", line)
        if m and kind != "styleable":
            table.setdefault(kind, {})[m.group(1)] = int(m.group(2))
    return table


def aapt(apk, res_dirs, extra=()):
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK, "-F", apk]
    cmd += list(extra)
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)


def main():
    os.makedirs(WORK, exist_ok=True)
    stamp = os.path.join(WORK, "classes.stamp")
    if not os.path.exists(stamp):
        unpack(os.path.join(TARGET, "aar/main"))
        unpack(os.path.join(TARGET, "aar/test"))
        extract_classes(os.path.join(TARGET, "aar/main"), os.path.join(TARGET, "classes"))
        extract_classes(os.path.join(TARGET, "aar/test"), os.path.join(TARGET, "test-classes"))
        open(stamp, "w").close()

    lib_dirs, packages, lib_ids = library_res()
    r_java = read_r_java()
    values = os.path.join(WORK, "public/values")
    os.makedirs(values, exist_ok=True)
    ids = sorted(lib_ids | set(r_java.get("id", {})))
    with open(os.path.join(values, "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in ids) + "</resources>\n")
    public = os.path.join(values, "public.xml")
    if os.path.exists(public):
        os.remove(public)
    res_dirs = [os.path.join(WORK, "public"), APP_RES] + lib_dirs

    # Pass 1 lists the table's real names and types.
    pass1 = os.path.join(WORK, "pass1.ap_")
    aapt(pass1, res_dirs)
    dump = subprocess.run(["aapt", "dump", "resources", pass1], check=True, capture_output=True, text=True).stdout
    names = {}
    for kind, name in re.findall(r"spec resource 0x7f\w+ [\w.]+:(\w+)/(\S+):", dump):
        names.setdefault(kind, []).append(name)

    lines, free = [], iter(FREE_TYPE_IDS)
    for kind, entries in names.items():
        if kind in r_java:
            fields = r_java[kind]
            pinned = [name for name in entries if re.sub(r"[.\-:]", "_", name) in fields]
            for name in pinned:
                lines.append('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, fields[re.sub(r"[.\-:]", "_", name)]))
            if not pinned:
                # Only library entries of this type: pin one to the type id at an entry R.java leaves free.
                first = min(fields.values()) & 0xffff0000
                used = set(fields.values())
                free_id = next(first + i for i in range(0x10000) if first + i not in used)
                lines.append('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, entries[0], free_id))
        else:
            lines.append('  <public type="%s" name="%s" id="0x7f%02x0000"/>\n' % (kind, entries[0], next(free)))
    with open(public, "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "".join(lines) + "</resources>\n")

    # Pass 2 builds the table Robolectric loads and the library R classes.
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    apk = os.path.join(TARGET, "resources.ap_")
    assets = os.path.join(BASE, "src/main/assets")
    aapt(apk, res_dirs, ["-m", "-J", GEN, "--extra-packages", ":".join(packages), "-A", assets])
    os.remove(os.path.join(GEN, PACKAGE.replace(".", "/"), "R.java"))
    for path in glob.glob(os.path.join(GEN, "**/R.java"), recursive=True):
        text = open(path, encoding="utf-8").read()
        open(path, "w", encoding="utf-8").write(re.sub(r"/\*.*?\*/", "", text, flags=re.S))

    config = os.path.join(TARGET, "test-config/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (MANIFEST, apk, assets, PACKAGE))


main()
