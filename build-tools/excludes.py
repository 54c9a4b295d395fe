#!/usr/bin/env python3
"""Rewrites the pom's list of files left out of the build.

Usage: build-tools/excludes.py FILE...   bring these first-commit files (paths under src/main/java) into the build
       build-tools/excludes.py --out FILE...  leave them out again
The list holds every first-commit source file not brought in; a folder whose files are all left out
(and that holds no new file) is written as one folder pattern.
"""
import os, re, subprocess, sys

POM, SRC = "pom.xml", "src/main/java/"
BEGIN, END = "<excludes>", "</excludes>"

def git(*a):
    return subprocess.run(["git", *a], capture_output=True, text=True, check=True).stdout

def main():
    os.chdir(git("rev-parse", "--show-toplevel").strip())
    args = sys.argv[1:]
    out = bool(args) and args[0] == "--out"
    names = {os.path.relpath(os.path.abspath(a), SRC) if a.startswith(("src/", "/")) else a for a in args[out:]}
    pom = open(POM).read()
    a, b = pom.index(BEGIN), pom.index(END)
    current = set(re.findall(r"<exclude>([^<]+)</exclude>", pom[a:b]))
    first = git("rev-list", "--max-parents=0", "HEAD").split()[-1]
    firsts = [p[len(SRC):] for p in git("ls-tree", "-r", "--name-only", first).split("\n") if p.startswith(SRC)]
    def excluded(p):
        return any(c == "**/*" or c == p or (c.endswith("/**") and p.startswith(c[:-2])) for c in current)
    left_out = {p for p in firsts if excluded(p)}
    left_out = (left_out | names) if out else (left_out - names)
    left_out = {p for p in left_out if os.path.exists(SRC + p)}  # a renamed or merged file is not left out
    present = [os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs]
    # fold folders whose present files are all left out
    dirs = {}
    for p in present:
        d = os.path.dirname(p)
        while d:
            dirs.setdefault(d, []).append(p)
            d = os.path.dirname(d)
    folded, rows = set(), []
    for d in sorted(dirs, key=lambda d: (d.count("/"), d)):
        if any(d.startswith(f + "/") for f in folded):
            continue
        if all(p in left_out for p in dirs[d]):
            folded.add(d)
            rows.append(d + "/**")
    rows += [p for p in sorted(left_out) if not any(p.startswith(f + "/") for f in folded)]
    indent = "                    "
    block = BEGIN + "\n" + "".join(f"{indent}<exclude>{r}</exclude>\n" for r in sorted(rows)) + indent[:-2]
    open(POM, "w").write(pom[:a] + block + pom[b:])
    print(f"{len(left_out)} first-commit files left out, in {len(rows)} patterns")

main()
