<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>Forum</title>
</head>
<body>
<p>
    <a href="do?command=list">Messages</a>
    <a href="do?command=login">Login</a>
    ${sessionScope.user.login}
</p>
<jsp:include page="${content}"/>
</body>
</html>
