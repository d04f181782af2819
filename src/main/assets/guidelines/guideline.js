// Page functions that GuidelineView's scripts call, and the page's bookmark control.

// Wraps each occurrence of text outside the tags of html in an element of class "search"
function search(text, html) {
	return html.replace(/([^<]*)(<[^>]*>|$)/g, function (all, words, tag) {
		return words.split(text).join('<span class="search">' + text + '</span>') + tag;
	});
}

// The element's offset from the top of the page
function getOffset(element) {
	var top = 0;
	for (; element; element = element.offsetParent) {
		top += element.offsetTop;
	}
	return { top: top };
}

// Listens on the document, which stays when a search rewrites the body
document.addEventListener('click', function (event) {
	if (event.target.className == 'bookmark') {
		window.js.currentScrollY('' + window.pageYOffset);
		window.js.calculateH1();
	}
});

// Keeps the bookmark control on screen wherever the page is scrolled
document.addEventListener('DOMContentLoaded', function () {
	document.querySelector('.bookmark').style.cssText = 'position: fixed; top: 0; right: 0;';
});
