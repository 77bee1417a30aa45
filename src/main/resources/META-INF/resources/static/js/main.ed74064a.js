(function () {
  'use strict';
  var $ = function (id) { return document.getElementById(id); };
  var pending = 0;
  // base URL of the app (two levels above this script), so pages under /template/ work too
  var base = new URL('../../', document.currentScript.src).href;
  var url = function (p) { return base + p; };

  function el(tag, text, cls) {
    var e = document.createElement(tag);
    if (text != null) e.textContent = text;
    if (cls) e.className = cls;
    return e;
  }
  function img(src) { var i = el('img'); i.src = url(src); i.alt = ''; return i; }
  function short(h) { return h ? String(h).slice(0, 8) : ''; }

  function showError(msg) { var e = $('error'); e.textContent = msg; e.hidden = false; }

  function get(path) {
    pending++;
    $('spinner').hidden = false;
    return fetch(url(path), { headers: { Accept: 'application/json' } })
      .then(function (r) {
        return r.text().then(function (t) {
          var body = null;
          try { body = t ? JSON.parse(t) : null; } catch (x) { /* not JSON */ }
          if (!r.ok) {
            var m = 'Error ' + r.status + (body && body.message ? ': ' + body.message : (r.statusText ? ' ' + r.statusText : ''));
            throw new Error(m);
          }
          return body || {};
        });
      })
      .finally(function () { if (--pending === 0) $('spinner').hidden = true; });
  }

  function fail(err) { showError(err && err.message ? err.message : String(err)); }

  function fill(id, items) {
    var ul = $(id);
    ul.textContent = '';
    items.forEach(function (li) { ul.appendChild(li); });
    if (!items.length) ul.appendChild(el('li', '(none)'));
  }

  function showRef(name) {
    $('error').hidden = true;
    Array.prototype.forEach.call($('references').children, function (li) {
      li.classList.toggle('sel', li.dataset.name === name);
    });
    var ref = 'api/v1/trees/tree/' + encodeURIComponent(name);
    get(ref + '/entries').then(function (d) {
      fill('entries', (d.entries || []).map(function (e) {
        var li = el('li');
        var t = e.type;
        if (t === 'ICEBERG_TABLE') li.appendChild(img('iceberg.png'));
        else if (t === 'DELTA_LAKE_TABLE') li.appendChild(img('delta.png'));
        else if (t === 'NAMESPACE') li.appendChild(el('span', 'ns', 'label'));
        else li.appendChild(el('span', t || '?', 'label'));
        li.appendChild(document.createTextNode(((e.name && e.name.elements) || []).join('.')));
        return li;
      }));
    }).catch(fail);
    get(ref + '/log').then(function (d) {
      fill('log', (d.logEntries || []).map(function (e) {
        var c = e.commitMeta || {};
        var li = el('li');
        li.appendChild(el('code', short(c.hash)));
        li.appendChild(document.createTextNode(' ' + (c.message || '')));
        li.appendChild(el('span', (c.author || c.committer || '') + ' \u00b7 ' + (c.commitTime || ''), 'meta'));
        return li;
      }));
    }).catch(fail);
  }

  function load() {
    get('api/v1/trees').then(function (d) {
      var refs = d.references || [];
      fill('references', refs.map(function (r) {
        var li = el('li');
        li.dataset.name = r.name;
        if (r.type === 'BRANCH') li.appendChild(img('branchIcon.svg'));
        else li.appendChild(el('span', 'tag', 'label'));
        li.appendChild(document.createTextNode(r.name));
        li.appendChild(el('code', short(r.hash)));
        li.onclick = function () { location.hash = encodeURIComponent(r.name); };
        return li;
      }));
      var want = decodeURIComponent(location.hash.slice(1));
      var pick = refs.filter(function (r) { return r.name === want; })[0] ||
        refs.filter(function (r) { return r.type === 'BRANCH'; })[0] || refs[0];
      if (pick) showRef(pick.name);
    }).catch(fail);
  }

  window.addEventListener('hashchange', function () {
    var n = decodeURIComponent(location.hash.slice(1));
    if (n) showRef(n);
  });
  load();
})();
