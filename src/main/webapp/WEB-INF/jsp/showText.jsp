<%@ page pageEncoding="UTF-8" %>
<p>${text}</p>
